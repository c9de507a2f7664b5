/*
 * Gathers app-wide helpers of several kinds: bounds and null checks, hex conversion, a reflective
 * display-list refresh, messaging event logging, JSON rule and path building, a component
 * dependency check, and UI functions driven through the composer cast to p. The UI functions share
 * one pattern. The defaults bits pick which parameters get fallback values, the changed bits plus
 * g/h/i/d/f/e calls fill a three-bit slot per parameter in dirty, and the body is skipped when the
 * masked dirty equals a fixed value and C() is true. Values cached between calls are read with E()
 * and compared to the io.k.M object, then stored with g0. Each U call is paired with a later
 * u(false), and each function ends by storing its resolved arguments in field d of the object w()
 * returns. The reflective helper keeps its lookup results in static fields of b3, so the lookup
 * runs once per process.
 */
package com.raltevo.android.vhbuildertools.helpers

import com.raltevo.android.vhbuildertools.i2.*
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.VerticalAlignElement
import com.adobe.marketing.mobile.ExtensionApi
import com.raltevo.android.vhbuildertools.composables.b0
import com.raltevo.android.vhbuildertools.composables.x
import com.raltevo.android.vhbuildertools.ac.k1
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.tasks.q
import com.raltevo.android.vhbuildertools.tasks.v
import com.raltevo.android.vhbuildertools.ln.n0
import com.raltevo.android.vhbuildertools.m0.a0
import com.raltevo.android.vhbuildertools.m0.c0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.m0.o
import com.raltevo.android.vhbuildertools.m0.p3
import com.raltevo.android.vhbuildertools.o0.n2
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.coroutines.e1
import com.raltevo.android.vhbuildertools.sensing.f0
import com.raltevo.android.vhbuildertools.layoutui.g1
import com.raltevo.android.vhbuildertools.layoutui.j0
import com.raltevo.android.vhbuildertools.v.o1
import com.raltevo.android.vhbuildertools.v1.d1
import com.raltevo.android.vhbuildertools.v1.n1
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.lambda2.a2
import com.raltevo.android.vhbuildertools.lambda2.b3
import com.raltevo.android.vhbuildertools.lambda2.m0
import com.raltevo.android.vhbuildertools.lambda2.m1
import com.raltevo.android.vhbuildertools.lambda2.q1
import com.raltevo.android.vhbuildertools.lambda2.w2
import com.raltevo.android.vhbuildertools.lambda2.x0
import com.raltevo.android.vhbuildertools.lambdas2.h1
import com.raltevo.android.vhbuildertools.lambdas2.v1
import com.raltevo.android.vhbuildertools.composables2.e0
import com.raltevo.android.vhbuildertools.composables2.o0
import com.raltevo.android.vhbuildertools.callbacks.r
import com.raltevo.android.vhbuildertools.zh.s
import com.raltevo.android.vhbuildertools.zh.u
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import com.raltevo.android.vhbuildertools.o0.*

@JvmField
val DEFAULT_INT: Int = 0

@JvmField
val DEFAULT_ALIGNMENT = com.raltevo.android.vhbuildertools.uo.c()

/**
 * Built with the same p2.c(1f, 1f) arguments as DEFAULT_SCALE, but through a separate call.
 */
@JvmField
val UNIT_SCALE = com.raltevo.android.vhbuildertools.p2.c(1f, 1f)

@JvmField
val DEFAULT_SPEC = q(1)

@JvmField
val RESUME_TOKEN_HOLDER = v("RESUME_TOKEN", 5)

/**
 * SEVEN_SLOT_SPEC and TWENTY_NINE_SPEC differ only in the integer given to pd.g; THREE_WEIGHT and
 * FOUR_WEIGHT likewise differ only in the integer given to l8.m.
 */
@JvmField
val SEVEN_SLOT_SPEC = com.raltevo.android.vhbuildertools.pd.g(7)

@JvmField
val THREE_WEIGHT = com.raltevo.android.vhbuildertools.l8.m(3)

@JvmField
val FOUR_WEIGHT = com.raltevo.android.vhbuildertools.l8.m(4)

@JvmField
val TWENTY_NINE_SPEC = com.raltevo.android.vhbuildertools.pd.g(29)

@JvmField
val DEFAULT_SCALE = com.raltevo.android.vhbuildertools.p2.c(1f, 1f)

/**
 * Creates the holder lazily. The first call stores a new d4.a under the
 * pooling_container_listener_holder_tag id, and every later call returns that same stored object,
 * so anything added to its list stays with the view. If some other type sits under that id, the
 * cast throws ClassCastException.
 */
fun View.getPoolingContainerListener(): com.raltevo.android.vhbuildertools.d4.a {
    var tag = getTag(R.id.pooling_container_listener_holder_tag) as com.raltevo.android.vhbuildertools.d4.a?
    if (tag == null) {
        tag = com.raltevo.android.vhbuildertools.d4.a()
        setTag(R.id.pooling_container_listener_holder_tag, tag)
    }
    return tag
}

/**
 * Accepts 0 <= index < size. For example, size 3 allows 0, 1 and 2, index 3 gets the "greater than
 * or equal" message, and index -1 gets the "smaller than 0" message. With size 0, every index
 * fails.
 */
fun checkIndexInBounds(index: Int, size: Int) {
    if (index in 0 until size) return
    if (index < 0) throw IndexOutOfBoundsException("Index must not be smaller than 0, but was $index.")
    throw IndexOutOfBoundsException("Index must not be greater than or equal to the size ($size), but was $index.")
}

/**
 * Accepts 0 <= start <= end <= size, so end may equal size. For size 5, (2, 5) and (3, 3) pass,
 * (4, 2) fails with the start > end message, and (0, 6) reaches the last throw. The checks run in
 * order, so a negative start is reported even when end is also out of range.
 */
fun checkRangeInBounds(start: Int, end: Int, size: Int) {
    if (start in 0..end && end <= size) return
    if (start < 0) throw IndexOutOfBoundsException("Start index must not be smaller than 0, but was $start.")
    if (start > end) throw IndexOutOfBoundsException("Start index must not be greater than the end index, but $start > $end.")
    throw IndexOutOfBoundsException("End index must not be greater than or equal to the size ($size), but was $end.")
}

/**
 * True only when all three hold: the intent is non-null, its action is not the direct-boot receive
 * action, and the string extra "google.c.a.e" is exactly "1". With a null intent, the &&
 * short-circuits before action or extras are read.
 */
fun Intent?.isAnalyticsEnabledMessage(): Boolean =
    this != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != action &&
            extras?.getString("google.c.a.e") == "1"

// Forces a view to rebuild its display list through hidden View members, looked up reflectively.
fun invalidateDisplayList(view: View) {
    // Any Throwable, from the lookup or from the calls on the view, is caught below, so this
    // function never throws to its caller.
    try {
        // d0 is set to true before the lookup starts, so a lookup that fails is never attempted
        // again. After such a failure, b0 or c0 can stay null, and the ?. calls below then do
        // nothing.
        if (!b3.d0) {
            b3.d0 = true
            // Below API 28 the members are looked up directly. From 28 on, Class.getDeclaredMethod
            // and Class.getDeclaredField are themselves fetched by reflection and invoked with
            // View::class.java as the receiver, and their results are cast to Method and Field.
            if (Build.VERSION.SDK_INT < 28) {
                b3.b0 = View::class.java.getDeclaredMethod("updateDisplayListIfDirty")
                b3.c0 = View::class.java.getDeclaredField("mRecreateDisplayList")
            } else {
                b3.b0 = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, arrayOfNulls<Class<*>>(0).javaClass).invoke(
                    View::class.java,
                    "updateDisplayListIfDirty",
                    arrayOfNulls<Class<*>>(0)
                ) as Method
                b3.c0 = Class::class.java.getDeclaredMethod("getDeclaredField", String::class.java)
                    .invoke(View::class.java, "mRecreateDisplayList") as Field
            }
            // Both members are made accessible once here, so the later setBoolean and invoke calls
            // on any view reuse the cached objects.
            b3.b0?.setAccessible(true)
            b3.c0?.setAccessible(true)
        }
        // The field is written before the method is invoked, so updateDisplayListIfDirty always
        // runs with mRecreateDisplayList already true on this view.
        b3.c0?.setBoolean(view, true)
        b3.b0?.invoke(view)
    } catch (t: Throwable) {
        // Records that a failure happened. The flag is only set here and is not read anywhere in
        // this function.
        b3.e0 = true
    }
}

/**
 * Only the six listed codes map to a mode. Any other value, such as 0 or 7, returns default
 * unchanged, which may be null.
 */
fun toPorterDuffMode(value: Int, default: PorterDuff.Mode?): PorterDuff.Mode? = when (value) {
    3 -> PorterDuff.Mode.SRC_OVER
    5 -> PorterDuff.Mode.SRC_IN
    9 -> PorterDuff.Mode.SRC_ATOP
    14 -> PorterDuff.Mode.MULTIPLY
    15 -> PorterDuff.Mode.SCREEN
    16 -> PorterDuff.Mode.ADD
    else -> default
}

/**
 * Unlike checkIndexInBounds, size itself is allowed. For size 3, indices 0 to 3 pass, and 4 fails
 * with the "greater than the size" message.
 */
fun checkCursorIndex(index: Int, size: Int) {
    if (index in 0..size) return
    if (index < 0) throw IndexOutOfBoundsException("Cursor index must not be smaller than 0, but was $index.")
    throw IndexOutOfBoundsException("Cursor index must not be greater than the size ($size), but was $index.")
}

/**
 * Returns Q when it is set. A null Q throws IllegalStateException instead of returning null.
 */
fun androidx.compose.ui.node.a.getLayoutNodeOwner(): n1 =
    Q ?: throw IllegalStateException("LayoutNode should be attached to an owner")

/**
 * The null check runs first and throws NullPointerException with "<type> must not be null.". After
 * it, isInstance accepts the class itself and any subclass of implementation, and anything else
 * throws IllegalArgumentException naming the instance's runtime type.
 */
fun checkImplementation(instance: Any?, implementation: Class<*>, type: String) {
    checkNotNull(instance, type)
    if (!implementation.isInstance(instance)) {
        throw IllegalArgumentException(
            "$type must not be implemented by the user, but was implemented by ${instance!!.javaClass.typeName}."
        )
    }
}

/**
 * A null string throws NullPointerException through checkNotNull, so the !! below never fails. ""
 * throws IllegalArgumentException, while " " passes because only the length is checked.
 */
fun checkNotEmpty(string: String?, type: String) {
    checkNotNull(string, type)
    if (string!!.isEmpty()) {
        throw IllegalArgumentException("$type must be at least one character long.")
    }
}

/**
 * Null counts as 0, and any other node yields its e() plus one. For example, e() returning 2 gives
 * 3.
 */
fun countNodeDepth(node: com.raltevo.android.vhbuildertools.vd.e?): Int {
    return if (node == null) 0 else node.e() + 1
}

/**
 * Reads two hex digits per byte, and upper- and lower-case digits both work. For example, "0aFF"
 * gives bytes 10 and -1. An odd length is rejected before the loop, so hex[i + 1] is always in
 * range, and "" returns an empty array.
 */
fun hexStringToBytes(hex: String): ByteArray {
    if (hex.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
    }
    val data = ByteArray(hex.length / 2)
    var i = 0
    while (i < hex.length) {
        val high = Character.digit(hex[i], 16)
        val low = Character.digit(hex[i + 1], 16)
        // Character.digit returns -1 for a character that is not a hex digit, so "0g" throws here
        // rather than producing a byte.
        if (high == -1 || low == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }
        // high * 16 + low lies in 0..255, and toByte wraps values above 127 to negative bytes. For
        // example, 255 becomes -1.
        data[i / 2] = (high * 16 + low).toByte()
        i += 2
    }
    return data
}

/**
 * Produces two lower-case characters per byte, so the output is always twice the array length. An
 * empty array gives "".
 */
fun ByteArray.bytesToHex(): String {
    val hexArray = "0123456789abcdef".toCharArray()
    val hexChars = CharArray(size * 2)
    var j = 0

    while (j < size) {
        // The mask turns a signed byte into 0..255, so -1 becomes 255 and maps to "ff". Without
        // it, -1 / 16 would be 0 and -1 % 16 would be -1, an index outside hexArray.
        val v = this[j].toInt() and 0xFF
        hexChars[j * 2] = hexArray[v / 16]
        hexChars[j * 2 + 1] = hexArray[v % 16]
        j++
    }
    return String(hexChars)
}

/**
 * Shared by checkImplementation and checkNotEmpty. The message is the given label followed by "
 * must not be null.".
 */
fun checkNotNull(obj: Any?, msg: String) {
    if (obj == null) {
        throw NullPointerException("$msg must not be null.")
    }
}

/**
 * The index only goes into the message. The caller passes the position of the element being
 * checked.
 */
fun checkNonNullElement(element: Any?, index: Int) {
    if (element == null) {
        throw NullPointerException("Immutable list must not contain a null element, found at index $index.")
    }
}

/**
 * Two nulls are equal through ===, a null against a non-null is false, and otherwise the result
 * comes from equals on a.
 */
fun equalsNullSafe(a: Any?, b: Any?): Boolean {
    return a === b || (a != null && a == b)
}

/**
 * Despite its name, min is a lower bound. The fixed upper bound is 1073741823, and a min above it
 * throws IllegalArgumentException with the formatted message. For example, value 3 with min 10
 * gives 10, and Int.MAX_VALUE with min 0 gives 1073741823.
 */
fun clampToMaxSize(value: Int, min: Int): Int {
    require(min <= 1073741823) {
        com.raltevo.android.vhbuildertools.v9.n0.F0("min (%s) must be less than or equal to max (%s)", min, 1073741823)
    }
    return minOf(maxOf(value, min), 1073741823)
}

// Replaces the flag of every pair with the given one and hands the new list to the collector.
fun emitPairsWithFlag(
    list: List<*>,
    collector: (List<Pair<*, Boolean>>) -> Unit,
    flag: Boolean,
) {
    // Every element must be a Pair, otherwise the cast throws ClassCastException before the
    // collector runs. Each pair keeps its first value and gets the given flag as its second. An
    // empty list still calls the collector with an empty list.
    val mappedList = list.map { pair -> (pair as Pair<*, *>).first to flag }
    collector(mappedList)
}

/**
 * Copies selected fields of a received message's bundle into a new Bundle and hands it, together
 * with the event name, to the component that nb.g.c().b returns for pb.a.
 */
fun logEventToScion(event: String, bundle: Bundle?) {
    try {
        // The result is ignored. The call only serves to end the function early, through the
        // catch, when it throws IllegalStateException, before any payload is built.
        com.raltevo.android.vhbuildertools.nb.g.c()
    } catch (e: IllegalStateException) {
        Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.")
        return
    }

    // A null bundle becomes an empty one, so every lookup below returns null and only
    // event-dependent keys can end up in the payload.
    val metadata = bundle ?: Bundle()
    val scionPayload = Bundle()

    // These two keys are copied whenever they are non-null, even when empty. Label and channel
    // below also need to be non-empty, because TextUtils.isEmpty rejects both null and "".
    metadata.getString("google.c.a.c_id")?.let { scionPayload.putString("_nmid", it) }
    metadata.getString("google.c.a.c_l")?.let { scionPayload.putString("_nmn", it) }

    val label = metadata.getString("google.c.a.m_l")
    if (!TextUtils.isEmpty(label)) {
        scionPayload.putString("label", label)
    }

    val channel = metadata.getString("google.c.a.m_c")
    if (!TextUtils.isEmpty(channel)) {
        scionPayload.putString("message_channel", channel)
    }

    val from = metadata.getString("from")
    // Only a sender that starts with "/topics/" is copied. For example, "/topics/news" is kept,
    // and any other sender value is dropped.
    if (from != null && from.startsWith("/topics/")) {
        scionPayload.putString("_nt", from)
    }

    // The value must parse as an Int. "42" stores 42, while text such as "abc", or a number
    // outside the Int range, logs a warning and leaves the key out.
    metadata.getString("google.c.a.ts")?.let {
        try {
            scionPayload.putInt("_nmt", it.toInt())
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
        }
    }

    // containsKey guards the lookup, but getString still returns null for a non-string value, and
    // then nothing is stored.
    if (metadata.containsKey("google.c.a.udt")) {
        metadata.getString("google.c.a.udt")?.let {
            try {
                scionPayload.putInt("_ndt", it.toInt())
            } catch (e: NumberFormatException) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
            }
        }
    }

    // j7.i.r(metadata) decides between the two labels. The label is used only for the two events
    // below.
    val type = if (com.raltevo.android.vhbuildertools.j7.i.r(metadata)) "display" else "data"

    // Only the "_nr" and "_nf" events get the message-type key; every other event name is sent
    // without it.
    if (event == "_nr" || event == "_nf") {
        scionPayload.putString("_nmc", type)
    }

    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
        Log.d("FirebaseMessaging", "Logging to scion event=$event scionPayload=$scionPayload")
    }

    // nb.g.c() is called a second time here. A non-null result of b must also be a pb.b, or the
    // cast throws ClassCastException. The event is sent with "fcm" as its first argument.
    val analytics = com.raltevo.android.vhbuildertools.nb.g.c().b(com.raltevo.android.vhbuildertools.pb.a::class.java)
    if (analytics != null) {
        (analytics as com.raltevo.android.vhbuildertools.pb.b).a("fcm", event, scionPayload)
    } else {
        Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
    }
}

/**
 * Every field uses opt or optJSONArray, so a missing key gives null instead of throwing. The as?
 * casts also turn a value of the wrong type into null: "logic": 5 gives null, and from or to
 * survive only if the parsed value is a Long. "value" is kept as whatever object the JSON holds.
 * The three arrays are each converted by x6.e.i with a different converter: conditions with
 * a7.f(extensionApi, 0), values with z4.b.X, and events with z4.b.Y. The arguments follow a7.g's
 * constructor order, so reordering them would mix fields.
 */
fun parseLogicRule(json: JSONObject, extensionApi: ExtensionApi): com.raltevo.android.vhbuildertools.a7.g {
    return com.raltevo.android.vhbuildertools.a7.g(
        json.opt("logic") as? String,
        json.optJSONArray("conditions")?.let { jsonArray ->
            com.raltevo.android.vhbuildertools.x6.e.i(jsonArray, com.raltevo.android.vhbuildertools.a7.f(extensionApi, 0))
        },
        json.opt("key") as? String,
        json.opt("matcher") as? String,
        json.optJSONArray("values")?.let { jsonArray ->
            com.raltevo.android.vhbuildertools.x6.e.i(jsonArray, com.raltevo.android.vhbuildertools.z4.b.X)
        },
        json.optJSONArray("events")?.let { jsonArray ->
            com.raltevo.android.vhbuildertools.x6.e.i(jsonArray, com.raltevo.android.vhbuildertools.z4.b.Y)
        },
        json.opt("value"),
        json.opt("from") as? Long,
        json.opt("to") as? Long,
        json.opt("searchType") as? String
    )
}

// Remembers the permission helper owned by the hosting MainActivity.
fun rememberPermissionState(composer: com.raltevo.android.vhbuildertools.o0.k): f0 {
    // The composer must be the concrete p, or this cast throws ClassCastException. The same holds
    // in every function below that takes a composer.
    val composerImpl = composer as p
    composerImpl.U(-675686503)
    // The object l returns for x0.b has to be a MainActivity. Any other context fails this cast.
    val activity = composerImpl.l(x0.b) as MainActivity
    composerImpl.U(-492369756)
    var permissionHelper = composerImpl.E()
    // getPermissionHelper is called only when E() returns the io.k.M object. The result is then
    // handed to g0, and later calls reuse what E() returns instead of asking the activity again.
    if (permissionHelper === com.raltevo.android.vhbuildertools.io.k.M) {
        permissionHelper = activity.getPermissionHelper()
        composerImpl.g0(permissionHelper)
    }
    // The two u(false) calls match the two U calls above, innermost first.
    composerImpl.u(false)
    val result = permissionHelper as f0
    composerImpl.u(false)
    return result
}

fun rememberActivityRecognitionPermission(
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
): com.raltevo.android.vhbuildertools.h8.g {
    // Same shape as the three functions below: fetch the shared helper, pass a permission name, an
    // empty second argument and a flag to its a method, then hand the result to k1.W. The changed
    // parameter is not read. Here the flag comes from e1.d().
    val composerImpl = composer as p
    composerImpl.U(1237928381)
    val permissionHelper = rememberPermissionState(composerImpl)
    val state = k1.W(
        composerImpl,
        permissionHelper.a("android.permission.ACTIVITY_RECOGNITION", "", e1.d())
    )
    composerImpl.u(false)
    return state
}

fun rememberNotificationPermission(
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
): com.raltevo.android.vhbuildertools.h8.g {
    val composerImpl = composer as p
    composerImpl.U(1256286632)
    val permissionHelper = rememberPermissionState(composerImpl)
    // The flag is true only from API 33 on, so on older devices a receives false for this
    // permission.
    val state = k1.W(
        composerImpl,
        permissionHelper.a("android.permission.POST_NOTIFICATIONS", "", Build.VERSION.SDK_INT >= 33)
    )
    composerImpl.u(false)
    return state
}

fun rememberBackgroundLocationPermission(
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
): com.raltevo.android.vhbuildertools.h8.g {
    val composerImpl = composer as p
    composerImpl.U(-1558381296)
    val permissionHelper = rememberPermissionState(composerImpl)
    val state = k1.W(
        composerImpl,
        permissionHelper.a("android.permission.ACCESS_BACKGROUND_LOCATION", "", e1.d())
    )
    composerImpl.u(false)
    return state
}

fun rememberFineLocationPermission(
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
): com.raltevo.android.vhbuildertools.h8.g {
    val composerImpl = composer as p
    composerImpl.U(858219154)
    val permissionHelper = rememberPermissionState(composerImpl)
    // This permission is the only one of the four that passes a constant true flag.
    val state = k1.W(
        composerImpl,
        permissionHelper.a("android.permission.ACCESS_FINE_LOCATION", "", true)
    )
    composerImpl.u(false)
    return state
}

fun rememberBluetoothPermissions(
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
): com.raltevo.android.vhbuildertools.h8.c {
    // Builds two per-permission states plus one combined state, wires a launcher to each, and
    // returns the combined one.
    val composerImpl = composer as p
    composerImpl.U(-2031494388)
    val permissionHelper = rememberPermissionState(composerImpl)
    val permissions = ArrayList<String>()
    val sdkInt = Build.VERSION.SDK_INT
    // a returns a String here, since its result goes into an ArrayList<String>. Each Bluetooth
    // name is paired with an older name as the second argument and with a flag that is true from
    // API 31 on.
    permissions.add(permissionHelper.a("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH", sdkInt >= 31))
    permissions.add(permissionHelper.a("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADMIN", sdkInt >= 31))
    composerImpl.U(-916785894)
    composerImpl.U(-1585749351)
    composerImpl.U(-1458104751)
    val context = composerImpl.l(x0.b) as Context
    val activity = com.raltevo.android.vhbuildertools.w5.k0.T(context)
    composerImpl.U(-3686930)
    // The state list is rebuilt when g(permissions) is true or E() returns io.k.M. It then holds
    // one h8.g per permission, in list order, all created with the same context and the w5.k0.T
    // result, and it is stored with g0.
    val permissionsChanged = composerImpl.g(permissions)
    var cachedStates = composerImpl.E()
    val emptyMarker = com.raltevo.android.vhbuildertools.io.k.M
    if (permissionsChanged || cachedStates === emptyMarker) {
        val states = ArrayList<com.raltevo.android.vhbuildertools.h8.g>(permissions.size)
        cachedStates = states
        for (permission in permissions) {
            states.add(com.raltevo.android.vhbuildertools.h8.g(permission, context, activity))
        }
        composerImpl.g0(cachedStates)
    }
    composerImpl.u(false)
    @Suppress("UNCHECKED_CAST")
    val permissionStates = cachedStates as List<com.raltevo.android.vhbuildertools.h8.g>
    // Each state gets its own S-opened block, keyed by state.a and closed by the u(false) after
    // n0.b. Inside it, the callback h8.f(state, 0) is recreated only when g(state) is true or no
    // value is stored, and V0 combines it with f.c(0) to give a launcher that h8.e links back to
    // the state.
    for (state in permissionStates) {
        composerImpl.S(-1458104231, state.a)
        val contract = com.raltevo.android.vhbuildertools.f.c(0)
        composerImpl.U(-3686930)
        val stateChanged = composerImpl.g(state)
        var callback = composerImpl.E()
        if (stateChanged || callback === emptyMarker) {
            callback = com.raltevo.android.vhbuildertools.h8.f(state, 0)
            composerImpl.g0(callback)
        }
        composerImpl.u(false)
        @Suppress("UNCHECKED_CAST")
        val launcher = com.raltevo.android.vhbuildertools.k9.a.V0(contract, callback as (Any?) -> Unit, composerImpl)
        com.raltevo.android.vhbuildertools.o0.n0.b(launcher, com.raltevo.android.vhbuildertools.h8.e(state, launcher, 0), composerImpl)
        composerImpl.u(false)
    }
    composerImpl.u(false)
    // Passes the finished state list to w5.k0.q with a null second argument.
    com.raltevo.android.vhbuildertools.w5.k0.q(permissionStates, null, composerImpl, 8, 2)
    composerImpl.U(-3686930)
    val permissionsChangedAgain = composerImpl.g(permissions)
    var cachedMultipleState = composerImpl.E()
    // The combined h8.c is rebuilt under the same condition as the state list, so both are
    // replaced together when the permission list is reported as changed.
    if (permissionsChangedAgain || cachedMultipleState === emptyMarker) {
        cachedMultipleState = com.raltevo.android.vhbuildertools.h8.c(permissionStates)
        composerImpl.g0(cachedMultipleState)
    }
    composerImpl.u(false)
    val multipleState = cachedMultipleState as com.raltevo.android.vhbuildertools.h8.c
    // A second launcher, built from f.b() and m0(multipleState, 15), is attached to the combined
    // state through n0.a and z4.s(8, ...).
    val launcher = com.raltevo.android.vhbuildertools.k9.a.V0(
        com.raltevo.android.vhbuildertools.f.b(),
        m0(multipleState, 15),
        composerImpl
    )
    com.raltevo.android.vhbuildertools.o0.n0.a(
        multipleState,
        launcher,
        com.raltevo.android.vhbuildertools.z4.s(8, multipleState, launcher),
        composerImpl
    )
    // These three u(false) calls match the first three U calls of this function in reverse order.
    // The U(-3686930) blocks are closed earlier.
    composerImpl.u(false)
    composerImpl.u(false)
    composerImpl.u(false)
    return multipleState
}

/**
 * Walks every view that the v3.e1 sequence yields for the given root.
 */
fun disposeViewTree(view: View) {
    @Suppress("UNCHECKED_CAST")
    val views = sequence(com.raltevo.android.vhbuildertools.v3.e1(view, null) as suspend SequenceScope<View>.() -> Unit)
    for (child in views) {
        // getPoolingContainerListener creates and attaches an empty holder on views that have
        // none, so the loop simply finds nothing there.
        val listeners = child.getPoolingContainerListener().a
        // Listeners run from last to first, so the most recently added one runs first. Each
        // element must be a w2, or the cast throws.
        for (index in listeners.lastIndex downTo 0) {
            (listeners[index] as w2).a.d()
        }
    }
}

/**
 * The result is ALLOW whatever the list holds. Only the first element, if there is one, is passed
 * to a0.m0.z, and its result is not used.
 */
fun List<*>.evaluateAllowed(): com.raltevo.android.vhbuildertools.cd.b0 {
    val iterator = iterator()
    if (iterator.hasNext()) {
        com.raltevo.android.vhbuildertools.a0.m0.z(iterator.next())
    }
    return com.raltevo.android.vhbuildertools.cd.b0.ALLOW
}

/**
 * Throws when the components cannot be ordered. Nothing is returned; the function only checks.
 */
fun buildComponentGraph(components: ArrayList<com.raltevo.android.vhbuildertools.sb.c>) {
    val totalComponents = components.size
    val interfaceRequestors: MutableMap<com.raltevo.android.vhbuildertools.sb.k, MutableSet<com.raltevo.android.vhbuildertools.sb.j>> =
        HashMap(totalComponents)

    // First pass: index every component under each interface it lists in b, keyed by the interface
    // and a flag that is true when e is non-zero. One j node is made per component and shared by
    // all of its keys.
    for (component in components) {
        val currentNode = com.raltevo.android.vhbuildertools.sb.j(component)
        for (interfaceType in component.b) {
            val isSetComponent = component.e != 0
            val interfaceKey = com.raltevo.android.vhbuildertools.sb.k(interfaceType, isSetComponent)

            if (!interfaceRequestors.containsKey(interfaceKey)) {
                interfaceRequestors[interfaceKey] = HashSet()
            }

            val requestors = interfaceRequestors[interfaceKey]!!
            // The check runs before the add, so the second non-flagged provider of the same key
            // throws. Flagged components can share a key. A flagged and an unflagged provider of
            // the same interface get different keys and never collide.
            if (requestors.isNotEmpty() && !isSetComponent) {
                throw IllegalArgumentException(
                    String.format("Multiple components provide %s.", interfaceType)
                )
            }
            requestors.add(currentNode)
        }
    }

    // Second pass: only dependencies whose c is 0 are wired, looked up under a key with the flag
    // set when b is 2. A key no component provides is skipped. For each provider found, the
    // provider goes into node.b and the node goes into the provider's c set.
    for (requestors in interfaceRequestors.values) {
        for (node in requestors) {
            for (dependency in node.a.c) {
                if (dependency.c == 0) {
                    val dependencyKey = com.raltevo.android.vhbuildertools.sb.k(dependency.a, dependency.b == 2)
                    val dependencyNodes = interfaceRequestors[dependencyKey] ?: continue
                    for (dependencyNode in dependencyNodes) {
                        node.b.add(dependencyNode)
                        dependencyNode.c.add(node)
                    }
                }
            }
        }
    }

    // A HashSet, so a component listed under several keys is counted once.
    val allNodes = HashSet<com.raltevo.android.vhbuildertools.sb.j>()
    for (nodeSet in interfaceRequestors.values) {
        allNodes.addAll(nodeSet)
    }

    // Starts from nodes whose c set is empty. These are nodes that no other node has put into its
    // b set.
    val noDependencies = HashSet<com.raltevo.android.vhbuildertools.sb.j>()
    for (node in allNodes) {
        if (node.c.isEmpty()) {
            noDependencies.add(node)
        }
    }

    var processedCount = 0
    // Peels nodes off one by one, removing each from the c sets of the nodes in its b set.
    // Example: if A depends on B, then A.b = {B} and B.c = {A}. The start set is {A}; processing A
    // empties B.c and adds B, and the count reaches 2. If A and B depend on each other, both c
    // sets stay non-empty, nothing starts, and the count stays 0.
    while (noDependencies.isNotEmpty()) {
        val node = noDependencies.iterator().next()
        noDependencies.remove(node)
        processedCount++

        for (dependant in node.b) {
            dependant.c.remove(node)
            if (dependant.c.isEmpty()) {
                noDependencies.add(dependant)
            }
        }
    }

    // The count is compared with the input list size, not with allNodes. Any shortfall throws
    // sb.m, listing the nodes that still have entries in both their c and b sets.
    if (processedCount != components.size) {
        val cyclicComponents = ArrayList<com.raltevo.android.vhbuildertools.sb.c>()
        for (node in allNodes) {
            if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                cyclicComponents.add(node.a)
            }
        }
        throw com.raltevo.android.vhbuildertools.sb.m(cyclicComponents)
    }
}

/**
 * Reads only the first pathIndex entries of the three arrays. Types 1 and 2 add a bracketed index,
 * and types 3, 4 and 5 add a dot followed by the token, if any. For example, pathIndex 2 with
 * types [1, 3], index 0 and token "name" gives "$[0].name". pathIndex 0 gives just "$".
 */
fun buildJsonPath(
    pathIndex: Int,
    pathType: IntArray,
    pathTokens: Array<String?>,
    pathIndices: IntArray,
): String {
    val sb = StringBuilder()
    sb.append('$')
    for (i in 0 until pathIndex) {
        when (pathType[i]) {
            1, 2 -> {
                sb.append('[')
                sb.append(pathIndices[i])
                sb.append(']')
            }

            3, 4, 5 -> {
                sb.append('.')
                val token = pathTokens[i]
                if (token != null) {
                    sb.append(token)
                }
            }

            else -> {
                // Unrecognized path type, skip
            }
        }
    }
    return sb.toString()
}

// Column with optional "select all" / "deselect all" buttons above the item list.
fun SelectableList(
    modifier: com.raltevo.android.vhbuildertools.a1.m?,
    items: List<*>?,
    onItemsChange: ((List<Pair<*, Boolean>>) -> Unit)?,
    showSelectionButtons: Boolean,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    // The bits of defaults mark omitted parameters: 1 for modifier, 2 for items, 4 for
    // onItemsChange, 8 for showSelectionButtons. Each parameter owns a three-bit slot in dirty, at
    // 0xe, 0x70, 0x380 and 0x1c00.
    val composerImpl = composer as p
    composerImpl.V(-2068874463)
    val modifierDefault = defaults and 1
    var dirty: Int
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // When changed carries no bits in slot 0, the slot is filled from g(modifier): 4 when it
        // returns true, 2 otherwise. The later slots follow the same rule with their own shifts
        // and with i or h.
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val itemsDefault = defaults and 2
    if (itemsDefault != 0) {
        dirty = dirty or 0x10
    }
    val onChangeDefault = defaults and 4
    var onChangeValue = onItemsChange
    if (onChangeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onItemsChange)) 256 else 128)
    }
    val showDefault = defaults and 8
    var showButtons = showSelectionButtons
    if (showDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.h(showSelectionButtons)) 2048 else 1024)
    }
    val itemsValue: List<*>?
    if (itemsDefault == 2 && (dirty and 0x16db) == 1170 && composerImpl.C()) {
        composerImpl.O()
        itemsValue = items
    } else {
        // Fallbacks apply only on this path: the a1.j.b modifier, an empty list, yh.f.H as the
        // callback, and buttons shown.
        val emptyModifier = com.raltevo.android.vhbuildertools.a1.j.b
        if (modifierDefault != 0) {
            modifierValue = emptyModifier
        }
        // On the skip path, itemsValue keeps the passed items, which is what the stored scope
        // receives below.
        itemsValue = if (itemsDefault != 0) emptyList<Any?>() else items
        if (onChangeDefault != 0) {
            onChangeValue = com.raltevo.android.vhbuildertools.yh.f.H
        }
        if (showDefault != 0) {
            showButtons = true
        }
        composerImpl.U(-483455358)
        val columnPolicy = com.raltevo.android.vhbuildertools.y.v.a(
            com.raltevo.android.vhbuildertools.y.k.c,
            com.raltevo.android.vhbuildertools.uo.c.W,
            composerImpl
        )
        composerImpl.U(-1323940314)
        val columnKey = composerImpl.P
        val columnLocals = composerImpl.o()
        val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
        val columnContent = androidx.compose.ui.layout.a.l(emptyModifier)
        val hasValidApplier = composerImpl.a is com.raltevo.android.vhbuildertools.o0.d
        if (!hasValidApplier) {
            n0.D()
        }
        composerImpl.X()
        // The O field, distinct from the O() method, picks between n(nodeFactory) and i0(). The
        // same pattern repeats in the row below and in the later functions.
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = com.raltevo.android.vhbuildertools.v1.h.f
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = com.raltevo.android.vhbuildertools.v1.h.e
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, columnLocals, setLocals)
        val setKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
        // qn.f.s runs only when O is true or E() differs from the P value read earlier.
        if (composerImpl.O || composerImpl.E() != columnKey) {
            com.raltevo.android.vhbuildertools.qn.f.s(columnKey, composerImpl, columnKey, setKeyHash)
        }
        com.raltevo.android.vhbuildertools.qn.f.u(0, columnContent, n2(composerImpl), composerImpl, 2058660585, 1506245142)
        // Both buttons share colours and layout arguments. They differ only in the integer given
        // to yh.g (0 or 1) and in the text content, yh.j.a or yh.j.b, and both receive the same
        // items and callback.
        if (showButtons) {
            val spacing = 8f
            // Uses the same 8f spacing as the row arrangement below.
            val rowModifier = androidx.compose.foundation.layout.a.o(emptyModifier, 0f, 0f, 0f, spacing, 7)
            val arrangement = com.raltevo.android.vhbuildertools.y.i(spacing, true, com.raltevo.android.vhbuildertools.s.n.L)
            composerImpl.U(693286680)
            val rowPolicy = h1.a(arrangement, com.raltevo.android.vhbuildertools.uo.c.T, composerImpl)
            composerImpl.U(-1323940314)
            val rowKey = composerImpl.P
            val rowLocals = composerImpl.o()
            val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
            if (!hasValidApplier) {
                n0.D()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.i0()
            }
            com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowPolicy, setMeasurePolicy)
            com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.E() != rowKey) {
                com.raltevo.android.vhbuildertools.qn.f.s(rowKey, composerImpl, rowKey, setKeyHash)
            }
            rowContent.invoke(n2(composerImpl), composerImpl, 0)
            composerImpl.U(2058660585)
            val selectAll = com.raltevo.android.vhbuildertools.yh.g(itemsValue, 0, onChangeValue)
            val buttonColor = com.raltevo.android.vhbuildertools.pi.c.a
            com.raltevo.android.vhbuildertools.k9.a.T(
                selectAll, null, false, null, o.a(buttonColor, 0L, 0L, composerImpl, 14), null, null,
                null, null, com.raltevo.android.vhbuildertools.yh.j.a, composerImpl, 805306368, 494
            )
            com.raltevo.android.vhbuildertools.k9.a.T(
                com.raltevo.android.vhbuildertools.yh.g(itemsValue, 1, onChangeValue), null, false, null,
                o.a(buttonColor, 0L, 0L, composerImpl, 14), null, null, null, null,
                com.raltevo.android.vhbuildertools.yh.j.b, composerImpl, 805306368, 494
            )
            com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
        }
        composerImpl.u(false)
        // The list content receives dirty itself, so it sees the parameter slots computed above.
        // The value passed to k1.g keeps modifier's slot 0 bits from dirty and adds 0xc00000.
        k1.g(
            modifierValue, null, null, 0f, null, 0f, null,
            o4.s(composerImpl, -1094922447, com.raltevo.android.vhbuildertools.yh.h(itemsValue, onChangeValue, dirty)),
            composerImpl, dirty and 0xe or 0xc00000, 126
        )
        com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
    }
    // When w() returns an object, its d field receives the resolved values together with the
    // original changed and defaults.
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = com.raltevo.android.vhbuildertools.yh.i(modifierValue, itemsValue, onChangeValue, showButtons, changed, defaults, 0)
    }
}

// Alert dialog listing the given options.
fun SelectionDialog(
    modifier: com.raltevo.android.vhbuildertools.a1.m?,
    properties: com.raltevo.android.vhbuildertools.t2.j?,
    options: Collection<*>,
    onDismiss: () -> Unit,
    onSelect: (Any?) -> Unit,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as p
    composerImpl.V(1285701994)
    // Bit 1 of defaults replaces modifier with a1.j.b, and bit 2 replaces properties with
    // t2.j(false, 7). Unlike the other functions here, no dirty value is built and there is no
    // skip path.
    val modifierValue = if ((defaults and 1) != 0) com.raltevo.android.vhbuildertools.a1.j.b else modifier
    val propertiesValue = if ((defaults and 2) != 0) com.raltevo.android.vhbuildertools.t2.j(false, 7) else properties
    val confirmButton = o4.s(composerImpl, -1087334990, com.raltevo.android.vhbuildertools.zh.i(onDismiss, changed, 0))
    val title = com.raltevo.android.vhbuildertools.zh.b.b
    val text = o4.s(composerImpl, -1613336713, b0(8, options, onSelect))
    // Shifting by 6 moves each three-bit slot up two places. Modifier's slot 0 lands in 0x380 and
    // properties' slot 1 lands in 0x1c00. The shr 9 term moves onDismiss's slot 3 down into slot
    // 0.
    val shiftedChanged = changed shl 6
    com.raltevo.android.vhbuildertools.m0.m.b(
        onDismiss, confirmButton, modifierValue, null, null, title, text, null, 0L, 0L, 0L, 0L, 0f,
        propertiesValue, composerImpl,
        (changed shr 9) and 0xe or 0x1b0030 or (shiftedChanged and 0x380),
        shiftedChanged and 0x1c00, 8088
    )
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = j0(modifierValue, propertiesValue, options, onDismiss, onSelect, changed, defaults, 5)
    }
}

// Row with a label and a value; the value copies itself to the clipboard when clicked if copyable.
fun LabelValueRow(
    label: String,
    value: String,
    copyable: Boolean,
    position: o0?,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as p
    composerImpl.V(1010034600)
    var dirty: Int
    // Slots: 0xe for label, 0x70 for value, 0x380 for copyable, 0x1c00 for position. Bits 1 and 2
    // of defaults only set dirty bits, because label and value are used as passed.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(label)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(value)) 32 else 16)
    }
    val copyableDefault = defaults and 4
    var copyableValue = copyable
    if (copyableDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.h(copyable)) 256 else 128)
    }
    val positionDefault = defaults and 8
    var positionValue = position
    if (positionDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.g(position)) 2048 else 1024)
    }
    // Same skip test as SelectableList. Here all four slots can be filled from g or h, so the body
    // can be skipped without any parameter being defaulted.
    if ((dirty and 0x16db) == 1170 && composerImpl.C()) {
        composerImpl.O()
    } else {
        // An omitted copyable becomes false and an omitted position becomes o0.Middle.
        if (copyableDefault != 0) {
            copyableValue = false
        }
        if (positionDefault != 0) {
            positionValue = o0.Middle
        }
        val context = composerImpl.l(x0.b) as Context
        val clipboard = composerImpl.l(q1.d) as m1
        val emptyModifier = com.raltevo.android.vhbuildertools.a1.j.b
        // An explicit null position, when bit 8 of defaults is clear, makes !! throw
        // NullPointerException. Ordinals 2 and 1 call different layout helpers with pi.d.k,
        // ordinal 0 adds nothing, and any further ordinal reaches the throwing branch.
        val rowModifier: com.raltevo.android.vhbuildertools.a1.m = when (positionValue!!.ordinal) {
            2 -> androidx.compose.foundation.layout.a.m(emptyModifier, 0f, com.raltevo.android.vhbuildertools.pi.d.k, 1)
            1 -> androidx.compose.foundation.layout.a.o(emptyModifier, 0f, com.raltevo.android.vhbuildertools.pi.d.k, 0f, 0f, 13)
            0 -> emptyModifier
            else -> throw NoWhenBranchMatchedException()
        }
        // The click modifier exists only when copyable is true, and it captures the context, the
        // object l returns for q1.d, and value.
        val clickModifier: com.raltevo.android.vhbuildertools.a1.m = if (copyableValue) {
            androidx.compose.foundation.a.k(emptyModifier, false, r(context, clipboard, value, 7), 7)
        } else {
            emptyModifier
        }
        composerImpl.U(693286680)
        val rowPolicy = h1.a(com.raltevo.android.vhbuildertools.y.k.a, com.raltevo.android.vhbuildertools.uo.c.T, composerImpl)
        composerImpl.U(-1323940314)
        val rowKey = composerImpl.P
        val rowLocals = composerImpl.o()
        val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
        val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
        if (composerImpl.a !is com.raltevo.android.vhbuildertools.o0.d) {
            n0.D()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.i0()
        }
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowPolicy, com.raltevo.android.vhbuildertools.v1.h.f)
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowLocals, com.raltevo.android.vhbuildertools.v1.h.e)
        val setKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
        if (composerImpl.O || composerImpl.E() != rowKey) {
            com.raltevo.android.vhbuildertools.qn.f.s(rowKey, composerImpl, rowKey, setKeyHash)
        }
        com.raltevo.android.vhbuildertools.qn.f.t(0, rowContent, n2(composerImpl), composerImpl, 2058660585)
        val textColor = com.raltevo.android.vhbuildertools.pi.d.w
        val textSize = com.raltevo.android.vhbuildertools.pi.d.x
        val typography = c0.a
        // The label text is drawn first. Its flags take slot 0 of dirty, while the value text
        // below takes slot 1 via shr 3, and only the value gets the click modifier.
        e4.b(
            label, null, (composerImpl.l(typography) as a0).i(), textColor, null, null, null, 0L, null, null,
            textSize, 0, false, 0, 0, null, null, composerImpl, dirty and 0xe or 0xc00, 6, 130034
        )
        e4.b(
            value,
            androidx.compose.foundation.layout.a.o(emptyModifier, 1f, 0f, 0f, 0f, 14).d(clickModifier),
            (composerImpl.l(typography) as a0).i(), textColor, null, null, null, 0L, null, null, textSize, 0,
            false, 0, 0, null, null, composerImpl, (dirty shr 3) and 0xe or 0xc00, 6, 130032
        )
        com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = com.raltevo.android.vhbuildertools.yh.i(label, value, copyableValue, positionValue, changed, defaults)
    }
}

// Full-width button, followed by an icon button when an icon is given.
fun ActionButton(
    modifier: com.raltevo.android.vhbuildertools.a1.m?,
    buttonModifier: com.raltevo.android.vhbuildertools.a1.m?,
    onClick: (() -> Unit)?,
    widthFraction: Float,
    icon: com.raltevo.android.vhbuildertools.k1.e?,
    elevation: Float,
    content: Function2<*, *, *>?,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as p
    composerImpl.V(-1459249121)
    // Seven parameters in seven slots, in order: modifier, buttonModifier, onClick, widthFraction,
    // icon, elevation, content. Float values go through d and lambdas through i.
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val buttonModifierDefault = defaults and 2
    var buttonModifierValue = buttonModifier
    if (buttonModifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(buttonModifier)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 256 else 128)
    }
    val fractionDefault = defaults and 8
    var widthFractionValue = widthFraction
    if (fractionDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.d(widthFraction)) 2048 else 1024)
    }
    val iconDefault = defaults and 0x10
    var iconValue = icon
    if (iconDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(icon)) 16384 else 8192)
    }
    val elevationDefault = defaults and 0x20
    var elevationValue = elevation
    if (elevationDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.d(elevation)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 1048576 else 524288)
    }
    val modifierValue: com.raltevo.android.vhbuildertools.a1.m?
    if ((0x2db6db and dirty) == 599186 && composerImpl.C()) {
        composerImpl.O()
        modifierValue = modifier
    } else {
        val emptyModifier = com.raltevo.android.vhbuildertools.a1.j.b
        // Fallbacks: the a1.j.b modifier, a.c(emptyModifier, 0f, pi.d.h, 7) for the button, width
        // fraction 1f, no icon, and elevation pi.d.o. onClick and content have no fallback.
        modifierValue = if (modifierDefault != 0) emptyModifier else modifier
        if (buttonModifierDefault != 0) {
            buttonModifierValue = androidx.compose.foundation.layout.a.c(emptyModifier, 0f, com.raltevo.android.vhbuildertools.pi.d.h, 7)
        }
        if (fractionDefault != 0) {
            widthFractionValue = 1f
        }
        if (iconDefault != 0) {
            iconValue = null
        }
        if (elevationDefault != 0) {
            elevationValue = com.raltevo.android.vhbuildertools.pi.d.o
        }
        // A null modifier passed explicitly, with bit 1 of defaults clear, makes !! throw.
        val rowModifier = androidx.compose.foundation.layout.d.g(emptyModifier).d(modifierValue!!)
        val arrangement = com.raltevo.android.vhbuildertools.y.k.g
        composerImpl.U(693286680)
        val rowPolicy = h1.a(arrangement, com.raltevo.android.vhbuildertools.uo.c.T, composerImpl)
        composerImpl.U(-1323940314)
        val rowKey = composerImpl.P
        val rowLocals = composerImpl.o()
        val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
        val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
        if (composerImpl.a !is com.raltevo.android.vhbuildertools.o0.d) {
            n0.D()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.i0()
        }
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowPolicy, com.raltevo.android.vhbuildertools.v1.h.f)
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowLocals, com.raltevo.android.vhbuildertools.v1.h.e)
        val setKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
        if (composerImpl.O || composerImpl.E() != rowKey) {
            com.raltevo.android.vhbuildertools.qn.f.s(rowKey, composerImpl, rowKey, setKeyHash)
        }
        com.raltevo.android.vhbuildertools.qn.f.t(0, rowContent, n2(composerImpl), composerImpl, 2058660585)
        // d.c gets the width fraction. d.f gets 0.92f when an icon follows and 1f otherwise. The
        // caller's buttonModifier is appended last.
        val sizedButtonModifier = androidx.compose.foundation.layout.d.f(
            androidx.compose.foundation.layout.d.c(emptyModifier, widthFractionValue),
            if (iconValue != null) 0.92f else 1f
        ).d(buttonModifierValue!!)
        val colors = com.raltevo.android.vhbuildertools.m9.g.e(com.raltevo.android.vhbuildertools.pi.c.b, composerImpl, 6, 14)
        val buttonElevation = com.raltevo.android.vhbuildertools.m9.g.f(elevationValue, composerImpl, 62)
        composerImpl.U(1157296644)
        val onClickChanged = composerImpl.g(onClick)
        val cachedClick = composerImpl.E()
        val emptyMarker = com.raltevo.android.vhbuildertools.io.k.M
        // qn.f.f(onClick, 11, ...) is called when g(onClick) is true or E() returns io.k.M.
        // Otherwise the value E() returned is used as the handler.
        val clickHandler = if (onClickChanged || cachedClick === emptyMarker) {
            com.raltevo.android.vhbuildertools.qn.f.f(onClick, 11, composerImpl)
        } else {
            cachedClick
        }
        composerImpl.u(false)
        @Suppress("UNCHECKED_CAST")
        n0.g(
            clickHandler as () -> Unit, sizedButtonModifier, false, null, colors, buttonElevation, null, null,
            o4.s(composerImpl, 2131674040, e0(content, dirty, 0)), composerImpl, 100663296, 204
        )
        // With an icon, a spacer built from d.n(emptyModifier, o.f) is placed first. An icon
        // button then follows, aligned by uo.c.U and driven by the same onClick through qn.f.f
        // with 12.
        if (iconValue != null) {
            androidx.compose.foundation.layout.a.b(androidx.compose.foundation.layout.d.n(emptyModifier, o.f), composerImpl)
            val alignment = com.raltevo.android.vhbuildertools.uo.c.U
            val element = VerticalAlignElement(alignment)
            composerImpl.U(1157296644)
            val onClickChangedAgain = composerImpl.g(onClick)
            val cachedIconClick = composerImpl.E()
            val iconClickHandler = if (onClickChangedAgain || cachedIconClick === emptyMarker) {
                com.raltevo.android.vhbuildertools.qn.f.f(onClick, 12, composerImpl)
            } else {
                cachedIconClick
            }
            composerImpl.u(false)
            @Suppress("UNCHECKED_CAST")
            com.raltevo.android.vhbuildertools.e6.f.j(
                iconClickHandler as () -> Unit, element, false, null, null,
                o4.s(composerImpl, 1529794937, com.raltevo.android.vhbuildertools.yh.f0(iconValue, 0)),
                composerImpl, 196608, 28
            )
        }
        com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        // The stored scope gets onClick and content as passed, since neither has a fallback.
        scope.d = com.raltevo.android.vhbuildertools.yh.g0(
            modifierValue, buttonModifierValue, onClick, widthFractionValue, iconValue, elevationValue, content, changed, defaults
        )
    }
}

fun DescriptionText(
    text: String,
    color: Long,
    annotated: Pair<*, *>?,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as p
    composerImpl.V(-1698650671)
    var dirty: Int
    // Slots: 0xe for text, 0x70 for color (checked with f), and one defaults-only bit, 0x80, for
    // annotated, which is never passed to g.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = changed or (if (composerImpl.g(text)) 4 else 2)
    } else {
        dirty = changed
    }
    val colorDefault = defaults and 2
    var colorValue = color
    if (colorDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(color)) 32 else 16)
    }
    val annotatedDefault = defaults and 4
    if (annotatedDefault != 0) {
        dirty = dirty or 0x80
    }
    val annotatedValue: Pair<*, *>?
    if (annotatedDefault == 4 && (dirty and 0x2db) == 146 && composerImpl.C()) {
        composerImpl.O()
        annotatedValue = annotated
    } else {
        if (colorDefault != 0) {
            // An omitted colour falls back to pi.d.v.
            colorValue = com.raltevo.android.vhbuildertools.pi.d.v
        }
        annotatedValue = if (annotatedDefault != 0) null else annotated
        val textModifier = androidx.compose.foundation.layout.a.o(
            com.raltevo.android.vhbuildertools.a1.j.b, 0f, com.raltevo.android.vhbuildertools.pi.d.f, 0f, 0f, 13
        )
        // When a pair is given, its first value must be a d2.f or null, or the cast throws. A
        // non-null first value is drawn and text is ignored. Otherwise text is wrapped through
        // d2.d's d and f calls.
        var annotatedText = annotatedValue?.first as com.raltevo.android.vhbuildertools.d2.f?
        if (annotatedText == null) {
            val builder = com.raltevo.android.vhbuildertools.d2.d()
            builder.d(text)
            annotatedText = builder.f()
        }
        // The pair's second value is used as a map, and an empty map stands in when there is no
        // pair or that value is null.
        val inlineContent = annotatedValue?.second as Map<*, *>? ?: emptyMap<Any?, Any?>()
        val fontWeight = d0.M
        e4.c(
            annotatedText, textModifier, (composerImpl.l(c0.a) as a0).i(), colorValue, null, fontWeight, null, 0L,
            null, null, 0L, 0, false, 0, 0, inlineContent, null, null, composerImpl,
            (dirty shl 6) and 0x1c00 or 0x30030, 262144, 229328
        )
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = p3(text, colorValue, annotatedValue, changed, defaults)
    }
}

// Lottie animation loaded from the default spec, played once and centered in the available space.
fun LoadingAnimation(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
    val composerImpl = composer as p
    composerImpl.V(-1985061299)
    // With changed 0 and C() true, O() is called and nothing is loaded or drawn. Otherwise the
    // body runs.
    if (changed == 0 && composerImpl.C()) {
        composerImpl.O()
    } else {
        val spec = com.raltevo.android.vhbuildertools.q7.p()
        composerImpl.U(1388713460)
        val onRetry = o1(2, null)
        val localContext = x0.b
        val context = composerImpl.l(localContext) as Context
        composerImpl.U(-3686930)
        val specChanged = composerImpl.g(spec)
        var cachedResult = composerImpl.E()
        val emptyMarker = com.raltevo.android.vhbuildertools.io.k.M
        if (specChanged || cachedResult === emptyMarker) {
            // The state starts from a fresh q7.o. It is recreated only when g(spec) is true or no
            // value is stored, and it is read back below as resultState.
            cachedResult = com.raltevo.android.vhbuildertools.v9.n0.H0(com.raltevo.android.vhbuildertools.q7.o())
            composerImpl.g0(cachedResult)
        }
        composerImpl.u(false)
        val resultState = cachedResult as com.raltevo.android.vhbuildertools.o0.h1<Any?>
        composerImpl.U(-3686552)
        // The two g results are combined with a non-short-circuit or, so g is called for both the
        // spec and the fixed key string.
        val cacheKeyChanged = composerImpl.g(spec) or composerImpl.g("__LottieInternalDefaultCacheKey__")
        val cachedTask = composerImpl.E()
        if (cacheKeyChanged || cachedTask === emptyMarker) {
            composerImpl.g0(d1.l1(context, spec, "__LottieInternalDefaultCacheKey__"))
        }
        composerImpl.u(false)
        // n0.c is keyed by spec and the fixed cache key. It receives the retry object, the
        // context, the "fonts/" folder and ".ttf" suffix, and resultState for q7.v to fill.
        com.raltevo.android.vhbuildertools.o0.n0.c(
            spec, "__LottieInternalDefaultCacheKey__",
            com.raltevo.android.vhbuildertools.q7.v(
                onRetry, context, spec, null, "fonts/", ".ttf",
                "__LottieInternalDefaultCacheKey__", resultState, null
            ),
            composerImpl
        )
        // The composition is read from resultState on every call and may be null. Both the
        // animation block and the drawing call receive that possibly null value.
        val compositionResult = resultState.value as com.raltevo.android.vhbuildertools.q7.o
        composerImpl.u(false)
        val composition = compositionResult.value as com.raltevo.android.vhbuildertools.m7.a?
        composerImpl.U(-180607681)
        val restartMode = com.raltevo.android.vhbuildertools.q7.m.Immediately
        require(!1f.isInfinite() && !1f.isNaN()) { "Speed must be a finite number. It is 1.0." }
        // The animatable is created once, when the lookup through qn.f.h returns io.k.M, and then
        // reused. It is not tied to the spec.
        var cachedAnimatable = com.raltevo.android.vhbuildertools.qn.f.h(composerImpl, -610207901, -3687241)
        if (cachedAnimatable === emptyMarker) {
            cachedAnimatable = com.raltevo.android.vhbuildertools.q7.j()
            composerImpl.g0(cachedAnimatable)
        }
        composerImpl.u(false)
        val animatable = cachedAnimatable as com.raltevo.android.vhbuildertools.q7.b
        composerImpl.u(false)
        composerImpl.U(-3687241)
        var cachedPlaying = composerImpl.E()
        if (cachedPlaying === emptyMarker) {
            cachedPlaying = com.raltevo.android.vhbuildertools.v9.n0.H0(true)
            composerImpl.g0(cachedPlaying)
        }
        composerImpl.u(false)
        val playingState = cachedPlaying as com.raltevo.android.vhbuildertools.o0.h1<Any?>
        composerImpl.U(-180606834)
        val scaleContext = composerImpl.l(localContext) as Context
        // Speed is the inverse of the global animator duration scale, which defaults to 1f. For
        // example, a scale of 0.5 gives speed 2. A scale of 0 makes the float division give
        // Infinity.
        val speed = 1f / Settings.Global.getFloat(scaleContext.contentResolver, "animator_duration_scale", 1f)
        composerImpl.u(false)
        // The key array holds the composition, true, null, the speed and Int.MAX_VALUE. The same
        // speed, animatable and playing state go into q7.a with q7.m.Immediately as its mode.
        com.raltevo.android.vhbuildertools.o0.n0.e(
            arrayOf<Any?>(composition, true, null, speed, Int.MAX_VALUE),
            com.raltevo.android.vhbuildertools.q7.a(
                true, true, animatable, composition, Int.MAX_VALUE, false, speed,
                restartMode, false, playingState, null
            ),
            composerImpl
        )
        composerImpl.u(false)
        val rowModifier = androidx.compose.foundation.layout.d.g(com.raltevo.android.vhbuildertools.a1.j.b)
        val arrangement = com.raltevo.android.vhbuildertools.y.k.e
        composerImpl.U(693286680)
        val rowPolicy = h1.a(arrangement, com.raltevo.android.vhbuildertools.uo.c.T, composerImpl)
        composerImpl.U(-1323940314)
        val rowKey = composerImpl.P
        val rowLocals = composerImpl.o()
        val nodeFactory = com.raltevo.android.vhbuildertools.v1.h.b
        val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
        if (composerImpl.a !is com.raltevo.android.vhbuildertools.o0.d) {
            n0.D()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.i0()
        }
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowPolicy, com.raltevo.android.vhbuildertools.v1.h.f)
        com.raltevo.android.vhbuildertools.k9.a.W0(composerImpl, rowLocals, com.raltevo.android.vhbuildertools.v1.h.e)
        val setKeyHash = com.raltevo.android.vhbuildertools.v1.h.i
        if (composerImpl.O || composerImpl.E() != rowKey) {
            com.raltevo.android.vhbuildertools.qn.f.s(rowKey, composerImpl, rowKey, setKeyHash)
        }
        rowContent.invoke(n2(composerImpl), composerImpl, 0)
        composerImpl.U(2058660585)
        val currentComposition = compositionResult.value as com.raltevo.android.vhbuildertools.m7.a?
        composerImpl.U(1157296644)
        val animatableChanged = composerImpl.g(animatable)
        var progressProvider = composerImpl.E()
        // The progress provider t2.n(animatable, 10) is rebuilt only when g(animatable) is true or
        // no value is stored.
        if (animatableChanged || progressProvider === emptyMarker) {
            progressProvider = com.raltevo.android.vhbuildertools.t2.n(animatable, 10)
            composerImpl.g0(progressProvider)
        }
        composerImpl.u(false)
        @Suppress("UNCHECKED_CAST")
        k1.h(
            currentComposition, progressProvider as () -> Unit, null, false, false, false, null, false, null, null,
            false, null, composerImpl, 8, 0, 8188
        )
        com.raltevo.android.vhbuildertools.qn.f.x(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = com.raltevo.android.vhbuildertools.zh.m(changed, 1)
    }
}

/**
 * When changed is 0 and C() is true, v9.n0.j is not called. Either way, the scope's d field gets
 * zh.m(changed, 2), where LoadingAnimation uses 1.
 */
fun DefaultScreen(composer: com.raltevo.android.vhbuildertools.o0.k, changed: Int) {
    val composerImpl = composer as p
    composerImpl.V(789964313)
    if (changed == 0 && composerImpl.C()) {
        composerImpl.O()
    } else {
        com.raltevo.android.vhbuildertools.v9.n0.j(
            com.raltevo.android.vhbuildertools.ei.b.H, null,
            com.raltevo.android.vhbuildertools.ei.a.a, composerImpl, 390, 2
        )
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = com.raltevo.android.vhbuildertools.zh.m(changed, 2)
    }
}

fun MessageDialog(
    title: String,
    message: String,
    icon: com.raltevo.android.vhbuildertools.k1.e?,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    content: Function2<*, *, *>?,
    style: Int,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as p
    composerImpl.V(1492375935)
    var dirty: Int
    // Slots, in order: title, message, icon, primaryAction, secondaryAction, content, style.
    // Title, message and icon only take dirty bits from defaults and are used as passed.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(message)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(icon)) 256 else 128)
    }
    val primaryDefault = defaults and 8
    var primaryValue = primaryAction
    if (primaryDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(primaryAction)) 2048 else 1024)
    }
    val secondaryDefault = defaults and 0x10
    var secondaryValue = secondaryAction
    if (secondaryDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(secondaryAction)) 16384 else 8192)
    }
    val contentDefault = defaults and 0x20
    var contentValue = content
    if (contentDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 131072 else 65536)
    }
    var styleValue = style
    // style has no defaults-only branch. Its slot is filled only when changed carries no bits
    // there, and e(style) is consulted only when bit 0x40 of defaults is clear.
    if ((0x380000 and changed) == 0) {
        val styleBits = if ((defaults and 0x40) == 0 && composerImpl.e(style)) 1048576 else 524288
        dirty = dirty or styleBits
    }
    if ((0x2db6db and dirty) == 599186 && composerImpl.C()) {
        composerImpl.O()
    } else {
        composerImpl.Q()
        // When bit 1 of changed is set and B() is false, O() is called, the passed actions,
        // content and style are kept, and only the style slot bits are cleared if style was
        // defaulted.
        if ((changed and 1) != 0 && !composerImpl.B()) {
            composerImpl.O()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
        } else {
            // Otherwise omitted actions and content become null, and an omitted style becomes 3,
            // with its slot bits cleared from dirty.
            if (primaryDefault != 0) {
                primaryValue = null
            }
            if (secondaryDefault != 0) {
                secondaryValue = null
            }
            if (contentDefault != 0) {
                contentValue = null
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
                styleValue = 3
            }
        }
        composerImpl.v()
        // u receives secondaryValue before primaryValue, the reverse of this function's parameter
        // order, along with dirty and the resolved style.
        com.raltevo.android.vhbuildertools.v9.n0.j(
            s.H, com.raltevo.android.vhbuildertools.t2.j(20),
            o4.s(
                composerImpl, -346809450,
                u(dirty, styleValue, 1, icon, title, message, secondaryValue, primaryValue, contentValue)
            ),
            composerImpl, 438, 0
        )
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = com.raltevo.android.vhbuildertools.zh.v(
            styleValue, changed, defaults, icon, title, message, primaryValue, secondaryValue, contentValue
        )
    }
}

// Animated indicator whose color and size follow the checked state; clickable when onClick is given.
fun ToggleIndicator(
    checked: Boolean,
    onClick: (() -> Unit)?,
    modifier: com.raltevo.android.vhbuildertools.a1.m?,
    enabled: Boolean,
    color: Long,
    interactionSource: com.raltevo.android.vhbuildertools.x.m?,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as p
    composerImpl.V(-1705146111)
    var dirty: Int
    // Slots: checked through h, onClick through i, then modifier, enabled, color through f, and
    // interactionSource. The skip test requires bits 1, 4, 7, 10, 13 and 16.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.h(checked)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    var enabledValue = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.h(enabled)) 2048 else 1024)
    }
    val colorDefault = defaults and 0x10
    var colorValue = color
    if (colorDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(color)) 16384 else 8192)
    }
    val sourceDefault = defaults and 0x20
    var sourceValue = interactionSource
    if (sourceDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(interactionSource)) 131072 else 65536)
    }
    if ((0x5b6db and dirty) == 74898 && composerImpl.C()) {
        composerImpl.O()
    } else {
        val emptyModifier: com.raltevo.android.vhbuildertools.a1.m = com.raltevo.android.vhbuildertools.a1.j.b
        if (modifierDefault != 0) {
            modifierValue = emptyModifier
        }
        if (enabledDefault != 0) {
            enabledValue = true
        }
        if (colorDefault != 0) {
            colorValue = com.raltevo.android.vhbuildertools.oi.b.c
        }
        val emptyMarker = com.raltevo.android.vhbuildertools.io.k.M
        // Only an omitted source is looked up. Whatever E() returned is reused unless it is
        // io.k.M, in which case qn.f.g supplies a new source.
        if (sourceDefault != 0) {
            composerImpl.U(-492369756)
            val cachedSource = composerImpl.E()
            val source = if (cachedSource === emptyMarker) com.raltevo.android.vhbuildertools.qn.f.g(composerImpl) else cachedSource
            composerImpl.u(false)
            sourceValue = source as com.raltevo.android.vhbuildertools.x.m
        }
        // The size target is ci.i.b when checked and 0f otherwise, and colour follows colorValue.
        // Both animate with k1.Z(100, 0, null, 6).
        val sizeState = com.raltevo.android.vhbuildertools.t.h.a(
            if (checked) com.raltevo.android.vhbuildertools.ci.i.b else 0f,
            k1.Z(100, 0, null, 6), "", composerImpl, 432, 8
        )
        // (dirty shr 12) and 0xe moves color's slot, 0xe000, down into slot 0 for g1.a.
        val colorState = g1.a(colorValue, k1.Z(100, 0, null, 6), "", composerImpl, (dirty shr 12) and 0xe or 0x1b0, 8)
        composerImpl.U(1423465404)
        // Both the click modifier and the background exist only when onClick is non-null. Without
        // it, the indicator still draws but has neither.
        val clickModifier: com.raltevo.android.vhbuildertools.a1.m = if (onClick != null) {
            com.raltevo.android.vhbuildertools.e6.f.R0(
                emptyModifier, checked, sourceValue,
                com.raltevo.android.vhbuildertools.l0.v.a(false, com.raltevo.android.vhbuildertools.ci.i.e / 2, 0L, composerImpl, 54, 4),
                enabledValue, com.raltevo.android.vhbuildertools.b2.h(3), onClick
            )
        } else {
            emptyModifier
        }
        composerImpl.u(false)
        var backgroundModifier = emptyModifier
        if (onClick != null) {
            backgroundModifier = com.raltevo.android.vhbuildertools.e6.f.k0(emptyModifier, a2.a, com.raltevo.android.vhbuildertools.u.l.b0)
        }
        // The caller's modifier comes first, then the background, then the click modifier. d.t,
        // a.k and d.l with the ci.i values are then applied around that chain.
        val indicatorModifier = androidx.compose.foundation.layout.d.l(
            androidx.compose.foundation.layout.a.k(
                androidx.compose.foundation.layout.d.t(
                    modifierValue!!.d(backgroundModifier).d(clickModifier),
                    com.raltevo.android.vhbuildertools.uo.c.O
                ),
                com.raltevo.android.vhbuildertools.ci.i.a
            ),
            com.raltevo.android.vhbuildertools.ci.i.d
        )
        composerImpl.U(511388516)
        // g is called for both states through a non-short-circuit or. The draw block z4.s(13, ...)
        // is rebuilt when either reports true or no block is stored.
        val statesChanged = composerImpl.g(colorState) or composerImpl.g(sizeState)
        var drawBlock = composerImpl.E()
        if (statesChanged || drawBlock === emptyMarker) {
            drawBlock = com.raltevo.android.vhbuildertools.z4.s(13, colorState, sizeState)
            composerImpl.g0(drawBlock)
        }
        composerImpl.u(false)
        @Suppress("UNCHECKED_CAST")
        androidx.compose.foundation.a.b(indicatorModifier, drawBlock as (Any?) -> Unit, composerImpl, 0)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = com.raltevo.android.vhbuildertools.ci.h(
            checked, onClick, modifierValue, enabledValue, colorValue, sourceValue, changed, defaults
        )
    }
}

fun ItemButton(
    modifier: com.raltevo.android.vhbuildertools.a1.m?,
    item: com.raltevo.android.vhbuildertools.lj.b,
    onClick: (() -> Unit)?,
    composer: com.raltevo.android.vhbuildertools.o0.k,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as p
    composerImpl.V(696126702)
    val modifierDefault = defaults and 1
    var dirty: Int
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Slots: modifier at 0xe, item at 0x70, onClick at 0x380. For example, with changed 0 and g
    // and i all false, dirty is 2 | 16 | 128 = 146, which matches the skip test.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(item)) 32 else 16)
    }
    val onClickDefault = defaults and 4
    var onClickValue = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composerImpl.C()) {
        composerImpl.O()
    } else {
        val emptyModifier = com.raltevo.android.vhbuildertools.a1.j.b
        if (modifierDefault != 0) {
            modifierValue = emptyModifier
        }
        if (onClickDefault != 0) {
            // An omitted onClick becomes yh.x0.H before it is passed on.
            onClickValue = com.raltevo.android.vhbuildertools.yh.x0.H
        }
        // The defaults value 24 sets ActionButton's bits 8 and 0x10. The 0f width therefore
        // becomes 1f and the icon stays null, while modifier, onClick and elevation are passed
        // explicitly. The changed value passes only the modifier and onClick slots of dirty.
        ActionButton(
            modifierValue, emptyModifier, onClickValue, 0f, null, com.raltevo.android.vhbuildertools.pi.d.o,
            o4.s(composerImpl, -865948054, v1(item, 12)), composerImpl,
            0x1b0030 or (dirty and 0xe) or (dirty and 0x380), 24
        )
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = x(modifierValue, item, onClickValue, changed, defaults, 10)
    }
}
