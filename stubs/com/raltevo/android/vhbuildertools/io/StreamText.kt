/*
 * Plain stand-in for the Adobe SDK's stream helper (the Adobe SDK is refused by the registries): a stream's
 * whole text, as common.ProcessConfigHelper reads a downloaded configuration.
 */
package com.raltevo.android.vhbuildertools.io

import java.io.IOException
import java.io.InputStream

object StreamText {
    /** The stream read to its end as UTF-8 and closed; null for no stream or a failed read. */
    @JvmStatic fun readAll(stream: InputStream?): String? {
        if (stream == null) return null
        return try {
            stream.use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: IOException) {
            null
        }
    }
}
