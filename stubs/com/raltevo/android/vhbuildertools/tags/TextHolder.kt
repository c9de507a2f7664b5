/* Compose runtime's State of a dialog's text, under the name the merged lambda.MultiLambda reads it by. */
package com.raltevo.android.vhbuildertools.tags

typealias TextHolder = androidx.compose.runtime.State<Any?>
