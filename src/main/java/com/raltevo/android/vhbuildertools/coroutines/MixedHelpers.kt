package com.raltevo.android.vhbuildertools.coroutines

import android.bluetooth.BluetoothAdapter
import androidx.room.migration.AutoMigrationSpec
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import com.raltevo.android.vhbuildertools.hm.ConsumerFunction
import com.raltevo.android.vhbuildertools.yo.AppLogger
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.TripStatus
import java.net.ProtocolException
import org.json.JSONArray
import org.json.JSONObject

/**
 * kind selects the toString label; apply and the migration callback behave the same for every
 * kind.
 */
class MixedHelpers(@JvmField var kind: Int) : AutoMigrationSpec, ConsumerFunction {

    override fun onPostMigrate(p0: com.raltevo.android.vhbuildertools.n5.b) {
    }

    /**
     * Only kinds 13 and 15 get a fixed label; every other kind uses the default Object.toString.
     */
    override fun toString(): String{
        return when(kind){
            13 -> "EmptyConsumer"
            15 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    /**
     * Returns its argument unchanged, including null, whatever the kind.
     */
    override fun apply(p0: Any?): Any? {
        return p0
    }

    /**
     * Kinds 1–4 and 18–29 are kept; any other value becomes 0.
     */
    constructor(kind: Int, rawKind: Int) : this(
        when (kind) {
            0x1, 0x2, 0x3, 0x4, in 18..29 -> kind
            else -> 0
        }
    )

    companion object {

        /**
         * Try to parse a [LsdkFeature] from a serialized string.
         */
        @JvmStatic
        fun parseLsdkFeature(rawValue: String): LsdkFeature? =
            runCatching { LsdkFeature.valueOf(rawValue) }
                .onFailure { error -> AppLogger.log(IllegalStateException(error)) }
                .getOrNull()

        /**
         * Try to parse a [TripStatus] from a serialized string.
         */
        @JvmStatic
        fun parseTripStatus(rawValue: String): TripStatus? =
            runCatching { TripStatus.valueOf(rawValue) }
                .onFailure { error -> AppLogger.log(IllegalStateException(error)) }
                .getOrNull()

        /**
         * Get String value of bluetooth state
         */
        @JvmStatic
        fun bluetoothStateName(state: Int?): String {
            // A null state and any value other than the four adapter states both map to
            // BLUETOOTH_STATE_UNKNOWN.
            return when (state) {
                BluetoothAdapter.STATE_OFF -> "BLUETOOTH_STATE_OFF"
                BluetoothAdapter.STATE_TURNING_ON -> "BLUETOOTH_STATE_TURNING_ON"
                BluetoothAdapter.STATE_ON -> "BLUETOOTH_STATE_ON"
                BluetoothAdapter.STATE_TURNING_OFF -> "BLUETOOTH_STATE_TURNING_OFF"
                else -> "BLUETOOTH_STATE_UNKNOWN"
            }
        }

        @JvmStatic
        fun prettyPrintJson(raw: String): String {
            // Object parsing is tried before array parsing, so "[1]" fails the first attempt and
            // is printed as an array. Output is indented by 2 spaces.
            return runCatching {
                // First, check if it's a JSON object
                JSONObject(raw).toString(2)
            }.getOrElse {
                // If not an object, try JSON array
                runCatching {
                    JSONArray(raw).toString(2)
                }.getOrElse {
                    // Fallback to raw string if not valid JSON
                    raw
                }
            }
        }

        /**
         * Parses the first line of an HTTP response.
         *  e.g. `HTTP/1.1 200 OK`,
         *               `HTTP/1.1 401 Unauthorized`
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            // Parse protocol like "HTTP/1.1" followed by a space.
            val codeStart: Int
            val protocol: Protocol
            if (statusLine.startsWith("HTTP/1.")) {
                // In "HTTP/1.1 200 OK", index 7 holds the minor version and index 8 must be the
                // space. The length check keeps both index reads in range.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                when (statusLine[7]) {
                    '0' -> protocol = Protocol.HTTP_1_0
                    '1' -> protocol = Protocol.HTTP_1_1
                    else ->
                        throw ProtocolException("Unexpected status line: $statusLine")
                }
                // The code starts right after that space, at index 9.
                codeStart = 9
            } else if (statusLine.startsWith("ICY ")) {
                // An "ICY " status line is treated as HTTP/1.0.
                protocol = Protocol.HTTP_1_0
                // In "ICY 200 OK", the code starts at index 4.
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // Parse response code like "200". Always 3 digits.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code =
                try {
                    // Exactly three characters are read, e.g. substring(9, 12) gives "200".
                    Integer.parseInt(statusLine.substring(codeStart, codeStart + 3))
                } catch (_: NumberFormatException) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }

            // Parse an optional HTTP message like "OK" or "Not Modified". If it
            // exists, it is separated from the response code by a space.
            val message: String
            // Anything after the code must begin with a space: "HTTP/1.1 200" gives an empty
            // message, and "HTTP/1.1 2000" throws.
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // This may be empty: "HTTP/1.1 200 " yields "".
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }

            return StatusLine(protocol, code, message)
        }
    }
}
