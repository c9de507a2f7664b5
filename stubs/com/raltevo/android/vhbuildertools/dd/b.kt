/*
 * Short name of Gson's (the served gson) field-name annotation, @b("name"): the models the app
 * serialises with its Gson JsonSerializer name their fields with it.
 */
package com.raltevo.android.vhbuildertools.dd

typealias b = com.google.gson.annotations.SerializedName
