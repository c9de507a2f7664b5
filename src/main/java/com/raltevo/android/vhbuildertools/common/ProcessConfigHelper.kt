/*
 * Implements many small interfaces in one open class, and the companion exposes a separate
 * instance for each role along with a shared StateHolder and three BitWidth values. Instance
 * methods read a color from JSON number tokens, pick a text direction from the first strong
 * character, gate log calls by level, wrap a platform Magnifier and return fixed answers for
 * several lookups. The static helpers pack four layout bounds into one Long, where bitCountFor
 * sizes each dimension and createConstraints picks the field layout from the width's bit count.
 * Other static helpers build ProcessInfo records for the app's own running processes and turn a
 * downloaded configuration stream into a map while caching its raw text.
 */
package com.raltevo.android.vhbuildertools.common

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Magnifier
import com.raltevo.android.vhbuildertools.builder.ProcessInfoBuilder
import com.raltevo.android.vhbuildertools.cache.CacheService
import com.raltevo.android.vhbuildertools.collection.ItemStore
import com.raltevo.android.vhbuildertools.collection.StoreCleaner
import com.raltevo.android.vhbuildertools.compute.Computation
import com.raltevo.android.vhbuildertools.compute.ComputationRunner
import com.raltevo.android.vhbuildertools.config2.CoreFlagsHolder
import com.raltevo.android.vhbuildertools.config2.CoreFlags
import com.raltevo.android.vhbuildertools.config2.CoreFlagsImpl
import com.raltevo.android.vhbuildertools.crash.ProcessInfo
import com.raltevo.android.vhbuildertools.entry.CacheEntry
import com.raltevo.android.vhbuildertools.events.EventHandler
import com.raltevo.android.vhbuildertools.io.StreamText
import com.raltevo.android.vhbuildertools.json.JsonReadException
import com.raltevo.android.vhbuildertools.json.JsonTokenReader
import com.airbnb.lottie.parser.moshi.JsonReader
import com.raltevo.android.vhbuildertools.jsonutil.JsonConverter
import com.raltevo.android.vhbuildertools.layout.DisposableNode
import com.raltevo.android.vhbuildertools.magnifier.DefaultMagnifierWrapper
import com.raltevo.android.vhbuildertools.magnifier.MagnifierFactory
import com.raltevo.android.vhbuildertools.magnifier.MagnifierSupport
import com.raltevo.android.vhbuildertools.magnifier.MagnifierWrapper
import com.raltevo.android.vhbuildertools.measurement.AppConstants
import com.raltevo.android.vhbuildertools.measurement.ConfigLookup
import com.raltevo.android.vhbuildertools.measurement.FlagSupplier
import com.raltevo.android.vhbuildertools.node.Node
import com.raltevo.android.vhbuildertools.parser.JsonValueParser
import com.raltevo.android.vhbuildertools.provider.ValueSource
import com.raltevo.android.vhbuildertools.release.NodeReleaser
import com.raltevo.android.vhbuildertools.request.TimedRequest
import com.raltevo.android.vhbuildertools.service.ServiceLocator
import com.raltevo.android.vhbuildertools.logs.AnalyticsLog
import com.raltevo.android.vhbuildertools.text.DirectionAlgorithm
import com.raltevo.android.vhbuildertools.text.DirectionHeuristics
import com.raltevo.android.vhbuildertools.text.PlatformCompat
import com.raltevo.android.vhbuildertools.ui3.StateCallback
import com.raltevo.android.vhbuildertools.ui3.StateHolder
import com.raltevo.android.vhbuildertools.unit.ConstraintsTable
import com.raltevo.android.vhbuildertools.unit.Density
import com.raltevo.android.vhbuildertools.values.BitWidth
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

open class ProcessConfigHelper : ValueSource, StoreCleaner, DirectionAlgorithm, MagnifierSupport, MagnifierFactory,
    TimedRequest, ComputationRunner, NodeReleaser, StateCallback, JsonValueParser<Int>, ConfigLookup,
    FlagSupplier<Long>, EventHandler {
    fun onLayout(view: View?, width: Int, height: Int): Unit = Unit

    /**
     * Returns CoreFlagsImpl's static long setting; the cast on return fails if that setting holds
     * anything other than a Long.
     */
    override fun get(): Long {
        val flagEntries = AppConstants.entries
        // The casts throw ClassCastException unless the held supplier is a CoreFlagsImpl.
        CoreFlagsHolder.supplier.get() as CoreFlags as CoreFlagsImpl
        return CoreFlagsImpl.longSetting.get() as Long
    }

    /**
     * Runs the computation's block on the calling thread and hands back whatever it returns,
     * including null.
     */
    override fun compute(computation: Computation): Any? = computation.block.invoke()

    @Throws(JsonReadException::class)
    override fun readColor(reader: JsonTokenReader, scale: Float): Int {
        // The array brackets are optional, so a bare sequence of numbers is accepted too; endArray
        // is only called when beginArray was.
        val booleanVar: Boolean = reader.peek() == JsonReader.Token.BEGIN_ARRAY
        if (booleanVar) {
            reader.beginArray()
        }
        var r = reader.nextDouble()
        var g = reader.nextDouble()
        var b = reader.nextDouble()
        // Alpha is optional and defaults to 1.0, which becomes 255 when the color channels are in
        // the 0..1 range.
        var a = if (reader.peek() == JsonReader.Token.NUMBER) reader.nextDouble() else 1.0
        if (booleanVar) {
            reader.endArray()
        }
        // Components given in the 0..1 range are scaled up to 0..255.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0
            g *= 255.0
            b *= 255.0
            // Alpha is scaled only if it is also at most 1; e.g. 1, 0.5, 0, 1 gives red 255, green
            // 127 (127.5 truncated by toInt), blue 0 and alpha 255.
            if (a <= 1.0) {
                a *= 255.0
            }
        }
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    /**
     * Every lookup misses, whatever name and key are given.
     */
    override fun lookupString(name: String?, key: String?): String? = null

    fun logWarning(message: String?, exception: Exception?): Unit {
        // Level 5 is Log.WARN, which isLoggable always allows, so warnings are written whatever
        // level the tag is configured for.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    fun logVerbose(message: String?): Unit {
        // Level 2 is Log.VERBOSE, so this prints only when the tag has been enabled for verbose
        // logging on the device.
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logDebug(message: String?): Unit {
        // Level 3 is Log.DEBUG and, like verbose, depends on the tag's configured level.
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Levels of 4 (INFO) and above pass without asking the platform; lower levels defer to
     * Log.isLoggable for the fixed tag.
     */
    fun isLoggable(logLevel: Int): Boolean = 4 <= logLevel || Log.isLoggable("FirebaseCrashlytics", logLevel)

    /**
     * Always reports disabled.
     */
    override fun isEnabled(): Boolean = false

    // Decided by the first strong character: 0 for right-to-left, 1 for left-to-right, 2 if still unknown.
    override fun getTextDirection(text: CharSequence, count: Int): Int {
        // count bounds the scan; a count of 0 returns 2 at once, and a count past the text's
        // length throws from the index access.
        val length: Int = count + 0
        var result = 2
        var i = 0
        while (i < length && result == 2) {
            // Directionality 0 is LEFT_TO_RIGHT, 1 and 2 are RIGHT_TO_LEFT and
            // RIGHT_TO_LEFT_ARABIC, 14 and 15 are the left-to-right embedding and override marks,
            // 16 and 17 the right-to-left ones; digits, spaces and punctuation map to 2 and the
            // scan goes on. For example "12 abc" returns 1 when it reaches the 'a'.
            val directionality: Int = Character.getDirectionality(text[i]).toInt()
            val heuristic = DirectionHeuristics.defaultHeuristic
            result =
                when (directionality) {
                    0 -> 1
                    1, 2 -> 0
                    14, 15 -> 1
                    16, 17 -> 0
                    else -> 2
                }
            ++i
        }
        return result
    }

    override fun makeMagnifier(
        view: View,
        useTextDefault: Boolean,
        size: Long,
        cornerRadius: Float,
        elevation: Float,
        clippingEnabled: Boolean,
        density: Density?,
        initialZoom: Float,
    ): MagnifierWrapper {
        // PlatformCompat.prepare is called before createMagnifier on every call, and the resulting
        // Magnifier is wrapped as is.
        PlatformCompat.prepare()
        val magnifier: Magnifier = PlatformCompat.createMagnifier(view)
        return DefaultMagnifierWrapper(magnifier)
    }

    override fun clearItems(store: ItemStore) {
        store.clear()
    }

    /**
     * No two items count as the same, not even an object compared with itself.
     */
    override fun isSameItem(first: Any?, second: Any?): Boolean = false

    /**
     * Every node passed here must be a DisposableNode; any other type fails the cast with
     * ClassCastException before dispose runs.
     */
    override fun release(node: Node) {
        (node as DisposableNode).dispose()
    }

    /**
     * Each role constant is its own ProcessConfigHelper instance, so they share no instance state,
     * while SHARED_STATE is one StateHolder seen by every reader of the field.
     */
    companion object {
        @JvmField
        val VALUE_SOURCE: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val STORE_CLEANER: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val bitsLarge: BitWidth = BitWidth(4)

        @JvmField
        val bitsMedium: BitWidth = BitWidth(3)

        @JvmField
        val bitsSmall: BitWidth = BitWidth(5)

        @JvmField
        val DIRECTION_ALGORITHM: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val MAGNIFIER_SUPPORT: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val MAGNIFIER_FACTORY: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val TIMED_REQUEST: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val COMPUTATION_RUNNER: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val NODE_RELEASER: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val STATE_CALLBACK: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val COLOR_PARSER: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val SHARED_STATE: StateHolder = StateHolder()

        @JvmField
        val CONFIG_LOOKUP: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val FLAG_SUPPLIER: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val EVENT_HANDLER: ProcessConfigHelper = ProcessConfigHelper()

        @JvmField
        val LOGGER: ProcessConfigHelper = ProcessConfigHelper()

        @JvmStatic
        fun bitCountFor(size: Int): Int {
            val bits: Int
            if (size < 8191) {
                bits = 13
            } else if (size < 32767) {
                bits = 15
            } else if (size < 65535) {
                bits = 16
            } else {
                if (size >= 262143) {
                    throw IllegalArgumentException("Can't represent a size of $size in Constraints")
                }
                bits = 18
            }
            return bits
        }

        @JvmStatic
        @JvmOverloads
        fun buildProcessInfo(processName: String?, pid: Int = 0, importance: Int = 0): ProcessInfo {
            val builder = ProcessInfoBuilder(11)
            // A null name throws NullPointerException before any record is built; isDefaultProcess
            // is always false for records made here.
            if (processName == null) {
                throw NullPointerException("Null processName")
            }
            builder.processName = processName
            builder.pid = pid
            builder.importance = importance
            builder.isDefaultProcess = false
            return builder.build()
        }

        // Packs the four bounds into one Long; the low two bits select the bit split between width and height.
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // An unbounded max (Int.MAX_VALUE) lets the min decide the field width for that
            // dimension.
            val height: Int = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits: Int = bitCountFor(height)
            val width: Int = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits: Int = bitCountFor(width)
            // Width and height fields share 31 bits, so pairs such as 13+18 or 15+16 fit; e.g.
            // width 40000 and height 40000 need 16+16 and throw.
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException("Can't represent a width of $width and height of $height in Constraints")
            }
            // focus is the 2-bit code chosen by the width's bit count; it is stored in bits 0-1
            // and also indexes the table of minHeight offsets.
            val focus: Long =
                when (widthBits) {
                    13 -> 3L
                    18 -> 1L
                    15 -> 2L
                    16 -> 0L
                    else -> throw IllegalStateException("Should only have the provided constants.")
                }
            // Max values are stored plus one so that 0 can mean unbounded; e.g. maxWidth 100
            // stores 101 and Int.MAX_VALUE stores 0.
            val maxWidthValue: Int = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
            val maxHeightValue: Int = if (maxHeight != Int.MAX_VALUE) maxHeight + 1 else 0
            val minHeightOffset: Int = ConstraintsTable.minHeightOffsets[focus.toInt()]
            // minWidth sits just above the focus bits and maxWidth 31 bits higher at bit 33;
            // minHeight starts at the table offset and maxHeight 31 bits above it. Example:
            // fixedConstraints(100, 200) gives 13 bits for each dimension, focus 3, and stored
            // maxima 101 and 201.
            return (maxWidthValue.toLong() shl 33) or (focus or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl minHeightOffset) or (maxHeightValue.toLong() shl (minHeightOffset + 31))
        }

        @JvmStatic
        fun fixedConstraints(width: Int, height: Int): Long {
            // Negative sizes are rejected before packing; each given size becomes both the min and
            // the max of its dimension.
            if (!(width >= 0 && height >= 0)) {
                throw IllegalArgumentException("width($width) and height($height) must be >= 0")
            }
            return createConstraints(width, width, height, height)
        }

        @JvmStatic
        fun runningProcesses(context: Context): ArrayList<ProcessInfo> {
            // Only processes sharing this app's uid are kept, and a missing ActivityManager or a
            // null process list yields an empty result.
            val uid = context.applicationInfo.uid
            val processName = context.applicationInfo.processName
            val manager = context.getSystemService("activity") as? ActivityManager
            val processes: List<ActivityManager.RunningAppProcessInfo?>? = manager?.runningAppProcesses
            val ownProcesses = (processes ?: emptyList()).filterNotNull().filter { it.uid == uid }
            val result = ArrayList<ProcessInfo>(ownProcesses.size)
            for (info in ownProcesses) {
                val builder = ProcessInfoBuilder(11)
                // A process entry without a name throws and aborts the whole call rather than
                // being skipped.
                val name: String = info.processName ?: throw NullPointerException("Null processName")
                builder.processName = name
                builder.pid = info.pid
                builder.importance = info.importance
                // Marks the entry whose name equals the application's own process name as the
                // default process.
                builder.isDefaultProcess = info.processName == processName
                result.add(builder.build())
            }
            return result
        }

        @JvmStatic
        fun parseConfigurationHelper(cacheKey: String?, stream: InputStream?, metadata: Map<*, *>?): Map<*, *>? {
            // Returns null when reading yields null or the text is not a valid JSON object, an
            // empty map for empty text, and otherwise the parsed map.
            val content: String? = StreamText.readAll(stream)
            var result: Map<*, *>? = null
            if (content != null) {
                if (content.isEmpty()) {
                    AnalyticsLog.log("Configuration", "ConfigurationDownloader", "Downloaded configuration is empty.")
                    result = emptyMap<Any?, Any?>()
                } else {
                    try {
                        // Parsing happens before caching, so text that fails to parse as a JSON
                        // object is never written to the cache.
                        val tokener = JSONTokener(content)
                        val parsed = JsonConverter.toMap(JSONObject(tokener))
                        // The raw text is cached as UTF-8 bytes under the "config" group and the
                        // caller's cacheKey, with metadata passed through to the entry.
                        val bytes = content.toByteArray(Charsets.UTF_8)
                        val cacheStream = ByteArrayInputStream(bytes)
                        val cacheService = CacheService(null, 28)
                        val entry = CacheEntry(cacheStream, cacheService, metadata)
                        // The locator's cache service must be a CacheService; otherwise the cast
                        // throws ClassCastException, which the JSONException handler does not
                        // catch.
                        val registry = ServiceLocator.instance
                        (registry.cacheService as CacheService).set(entry, "config", cacheKey)
                        result = parsed
                    } catch (e: JSONException) {
                        AnalyticsLog.log(
                            "Configuration",
                            "ConfigurationDownloader",
                            "Exception processing downloaded configuration $e",
                        )
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun isIgnorableChar(codePoint: Int): Boolean {
            // Types 20 to 24, 29 and 30 are the Unicode punctuation categories (dash, start, end,
            // connector, other, initial quote, final quote), so the result is true exactly for
            // punctuation code points.
            val type: Int = Character.getType(codePoint)
            return (type == 23) || (type == 20) || (type == 22) || (type == 30) || (type == 29) || (type == 24) || (type == 21)
        }
    }
}
