/*
 * Stands in for the shrunk value (in no file) callbacks.ActionLambda's case 4 hands the constraint
 * parser with the JSON; no member of it is read.
 */
package com.raltevo.android.vhbuildertools.functions

class IntegerAction(val value: Int)
