/*
 * Plain stand-in for an animation library's value parser (not served): one value read from the JSON reader at
 * the given scale, as common.ProcessConfigHelper parses colours.
 */
package com.raltevo.android.vhbuildertools.parser

import com.raltevo.android.vhbuildertools.json.JsonReadException
import com.raltevo.android.vhbuildertools.json.JsonTokenReader

interface JsonValueParser<V> {
    @Throws(JsonReadException::class) fun readColor(reader: JsonTokenReader, scale: Float): V
}
