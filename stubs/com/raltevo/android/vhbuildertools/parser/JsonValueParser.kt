/*
 * Plain stand-in for Lottie's value parser (package-private in the served lottie): one value read from the
 * served JSON reader at the given scale, as common.ProcessConfigHelper parses colours.
 */
package com.raltevo.android.vhbuildertools.parser

import com.raltevo.android.vhbuildertools.json.JsonReadException
import com.raltevo.android.vhbuildertools.json.JsonTokenReader

interface JsonValueParser<V> {
    @Throws(JsonReadException::class) fun readColor(reader: JsonTokenReader, scale: Float): V
}
