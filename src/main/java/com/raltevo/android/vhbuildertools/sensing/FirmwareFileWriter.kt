/*
 * Decodes the update's base64 bin text and writes the resulting bytes into the given file,
 * creating the file first if it is absent.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.util.Base64
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagFirmwareUpdate
import java.io.File

/**
 * Writes the base64‑encoded firmware blob to a java.io.File.
 */
class FirmwareFileWriter(
    private val file: File,
    private val update: DgTagFirmwareUpdate
) {
    suspend fun run() {
        file.createNewFile()
        val decoded = Base64.decode(update.bin, Base64.DEFAULT);
        // Replaces any earlier content of the file.
        file.writeBytes(decoded);
    }
}
