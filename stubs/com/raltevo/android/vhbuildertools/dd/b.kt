/*
 * Gson's SerializedName under its shrunk name (served gson): the JSON name of a field.
 */
package com.raltevo.android.vhbuildertools.dd

typealias b = com.google.gson.annotations.SerializedName
