/*
 * ConstraintLayout core's JSON parser types (served constraintlayout-core 1.1.1) under the shrunk names
 * callbacks.ActionLambda uses, with `typeName` an element's kind as a message names it.
 */
package com.raltevo.android.vhbuildertools.parser

import androidx.constraintlayout.core.parser.CLElement

fun CLElement.typeName(): String = javaClass.simpleName
