/*
 * Lottie's streaming JSON reader and its token kinds (the served lottie) under the names the readable pass gave
 * them, as common.ProcessConfigHelper's colour parser reads a colour array; the reads fail with IOException.
 */
package com.raltevo.android.vhbuildertools.json

typealias JsonTokenReader = com.airbnb.lottie.parser.moshi.JsonReader

typealias JsonReadException = java.io.IOException
