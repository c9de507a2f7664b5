package com.raltevo.android.vhbuildertools.z4

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.ln.u1
import com.raltevo.android.vhbuildertools.o0.h1
import com.raltevo.android.vhbuildertools.o0.n3
import com.raltevo.android.vhbuildertools.coroutines.v1
import com.raltevo.android.vhbuildertools.common.l1
import com.raltevo.android.vhbuildertools.lambda2.f1
import com.raltevo.android.vhbuildertools.lambda2.v2
import com.google.android.gms.common.api.Status
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import org.json.JSONArray
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

/**
 * One Function1 class shared by several lambdas: [H] picks the body to run,
 * [I] and [J] hold the values each body captured.
 */
class s(
    @JvmField val H: Int,
    @JvmField val I: Any?,
    @JvmField val J: Any?
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    /**
     * Casts p1 to the type the tag expects and returns Unit, null or a helper's result; a
     * mismatched tag and argument fails with ClassCastException at the first cast. Tags 1, 2 and 8
     * go to b, 4 and 5 to c, 10 and 11 to a, and 3, 6, 21 and every unlisted tag to d.
     */
    override fun invoke(p1: Any?): Any? {
        when (H) {
            0 -> {
                val builder = p1 as o0
                // b.N is a lambda that fills a fresh d, whose a and b are then copied into the
                // options' e and f.
                val animSpec = b.N
                val anim = com.raltevo.android.vhbuildertools.z4.d()
                animSpec.invoke(anim)
                val options = builder.a
                options.e = anim.a
                options.f = anim.b
                // g and h are set to -1 on every call, whatever the animation spec wrote.
                options.g = -1
                options.h = -1
                val destination = I as f0
                // Pop up only when the destination is a graph whose hierarchy does not hold the current destination's I
                var popUp = false
                if (destination is h0) {
                    // If controller.g() returns null, each hierarchy element is compared against
                    // null, so popUp becomes true unless the hierarchy holds a null.
                    val hierarchy = d0.c(destination)
                    val controller = J as v
                    popUp = hierarchy.none { it == controller.g()?.I }
                }
                if (popUp) {
                    // The pop-up target is the N of whatever k8.h.k derives from the controller's
                    // i().
                    val startId = com.raltevo.android.vhbuildertools.k8.h.k((J as v).i()).N
                    val popUpSpec = b.O
                    // f is set to false before b.O runs on a fresh a1, and is then replaced by
                    // a1's a, so the final f and g always come from popUpSpec.
                    builder.d = startId
                    builder.f = false
                    val popUpOptions = a1()
                    popUpSpec.invoke(popUpOptions)
                    builder.f = popUpOptions.a
                    builder.g = popUpOptions.b
                }
                return Unit
            }
            1 -> {
                // The nullable cast only checks the argument's type; its value is not used by b.
                p1 as com.raltevo.android.vhbuildertools.o0.l0?
                return b()
            }
            2 -> {
                p1 as com.raltevo.android.vhbuildertools.o0.l0?
                return b()
            }
            3 -> {
                d(p1 as Throwable?)
                return Unit
            }
            4 -> {
                return c(p1 as com.raltevo.android.vhbuildertools.m5.b)
            }
            5 -> {
                return c(p1 as com.raltevo.android.vhbuildertools.m5.b)
            }
            6 -> {
                d(p1 as Throwable?)
                return Unit
            }
            7 -> {
                // Maps an index to a transformed array element: with I = ["x","y","z"] and p1 = 2,
                // J receives "z". JSONArray.get throws JSONException when the index has no value.
                val index = (p1 as Number).toInt()
                val transform = J as Function1<Any?, Any?>
                val element = (I as JSONArray).get(index)
                return transform.invoke(element)
            }
            8 -> {
                p1 as com.raltevo.android.vhbuildertools.o0.l0?
                return b()
            }
            9 -> {
                val keys = p1 as Set<*>
                val scope = I as com.raltevo.android.vhbuildertools.ln.i0
                val store = J as com.raltevo.android.vhbuildertools.qg.g
                // Starts sg.p for the changed keys on the scope in I. The null, null and 3
                // arguments follow the same pattern as tags 14, 17 and 19.
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    scope, null, null,
                    com.raltevo.android.vhbuildertools.sg.p(store, keys, null), 3
                )
                return Unit
            }
            10 -> {
                a(p1 as SQLiteDatabase)
                return Unit
            }
            11 -> {
                a(p1 as SQLiteDatabase)
                return Unit
            }
            12 -> {
                val scope = p1 as com.raltevo.android.vhbuildertools.t1.y0
                val measurer = I as com.raltevo.android.vhbuildertools.v2.w
                val measurables = J as List<*>
                // d_3 maps each measurable key to a cached frame and is filled from the root's
                // children only while it is empty, so later calls reuse the first snapshot.
                val frameCache = measurer.d_3
                val empty = frameCache.isEmpty()
                val root = measurer.a_3
                if (empty) {
                    // Only children whose i0 is a t1.j0 are cached. Bounds are copied from the
                    // frame's widget: with s() = 10 and X = 40, left becomes 10 and right 50.
                    for (widget in root.s0 as ArrayList<com.raltevo.android.vhbuildertools.d3.h>) {
                        val key = widget.i0
                        if (key is com.raltevo.android.vhbuildertools.t1.j0) {
                            val frame = widget.k
                            val frameWidget = frame.a_3
                            if (frameWidget != null) {
                                frame.b = frameWidget.s()
                                frame.c = frameWidget.t()
                                frame.d = frameWidget.s() + frameWidget.X
                                frame.e = frameWidget.t() + frameWidget.Y
                                frame.c(frameWidget.k)
                            }
                            frameCache.put(key, com.raltevo.android.vhbuildertools.a3.p(frame))
                        }
                    }
                }
                val size = measurables.size
                // Each measurable is placed with its own cached frame. If it has none, the
                // matching lookup below is used, and with no match the measurable is skipped.
                for (index in 0 until size) {
                    val measurable = measurables[index] as com.raltevo.android.vhbuildertools.t1.j0
                    // Measurables without a cached frame fall back to a cached one with the same layout id
                    val target = if (!frameCache.containsKey(measurable)) {
                        frameCache.keys.firstOrNull { candidate ->
                            val candidateMeasurable = candidate as com.raltevo.android.vhbuildertools.t1.j0
                            androidx.compose.ui.layout.a.g(candidateMeasurable) != null &&
                                androidx.compose.ui.layout.a.g(candidateMeasurable) ==
                                androidx.compose.ui.layout.a.g(measurable)
                        } as com.raltevo.android.vhbuildertools.t1.j0? ?: continue
                    } else {
                        measurable
                    }
                    // A missing frame or placeable ends the whole invoke, so any measurables after
                    // it are not placed.
                    val frame = frameCache.get(target) as com.raltevo.android.vhbuildertools.a3.p? ?: return Unit
                    val placeable = measurer.b.get(target) as com.raltevo.android.vhbuildertools.t1.z0? ?: return Unit
                    // A measurable that borrowed another key's frame is measured again through x
                    // with l1.p built from the cached placeable's H and I, then placed with the
                    // borrowed frame.
                    if (!frameCache.containsKey(measurable)) {
                        com.raltevo.android.vhbuildertools.v2.k.b(
                            scope,
                            measurable.x(l1.p(placeable.H, placeable.I)),
                            frame
                        )
                    } else {
                        com.raltevo.android.vhbuildertools.v2.k.b(scope, placeable, frame)
                    }
                }
                // Builds a description of the laid out widgets; the text is not used afterwards
                if (com.raltevo.android.vhbuildertools.v2.t.BOUNDS == null) {
                    val builder = StringBuilder("{   root: {interpolated: { left:  0,  top:  0,")
                    builder.append("  right:   " + root.r() + " ,")
                    builder.append("  bottom:  " + root.l() + " ,")
                    builder.append(" } }")
                    for (widget in root.s0 as ArrayList<com.raltevo.android.vhbuildertools.d3.h>) {
                        val key = widget.i0
                        if (key !is com.raltevo.android.vhbuildertools.t1.j0) {
                            if (widget is com.raltevo.android.vhbuildertools.d3.m) {
                                builder.append(" " + widget.l_3 + ": {")
                                val guideline = widget
                                // w0 equal to 0 labels the guideline 'hGuideline'; any other value
                                // labels it 'vGuideline'.
                                if (guideline.w0 == 0) {
                                    builder.append(" type: 'hGuideline', ")
                                } else {
                                    builder.append(" type: 'vGuideline', ")
                                }
                                builder.append(" interpolated: ")
                                val left = guideline.s()
                                val top = guideline.t()
                                val rightStart = guideline.s()
                                // right and bottom add the guideline's r() and l() to its origin:
                                // s() = 5 and r() = 20 give right 25.
                                val right = guideline.r() + rightStart
                                val bottomStart = guideline.t()
                                builder.append(
                                    " { left: " + left + ", top: " + top + ", right: " + right +
                                        ", bottom: " + (guideline.l() + bottomStart) + " }"
                                )
                                builder.append("}, ")
                            }
                            continue
                        }
                        // A widget without a name takes the layout id's string. When there is no
                        // id, the name stays null.
                        if (widget.l_3 == null) {
                            var id: Any? = androidx.compose.ui.layout.a.g(key)
                            if (id == null) {
                                key.b()
                                id = null
                            }
                            widget.l_3 = id?.toString()
                        }
                        val cached = frameCache.get(key) as com.raltevo.android.vhbuildertools.a3.p?
                        val frame = cached?.a_3?.k ?: continue
                        builder.append(" " + widget.l_3 + ": {")
                        builder.append(" interpolated : ")
                        builder.append("{\n")
                        // Position and visibility fields go through p.b, while pivot, rotation,
                        // translation, scale and alpha go through p.a.
                        com.raltevo.android.vhbuildertools.a3.p.b(builder, "left", frame.b)
                        com.raltevo.android.vhbuildertools.a3.p.b(builder, "top", frame.c)
                        com.raltevo.android.vhbuildertools.a3.p.b(builder, "right", frame.d)
                        com.raltevo.android.vhbuildertools.a3.p.b(builder, "bottom", frame.e)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "pivotX", frame.f)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "pivotY", frame.g)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "rotationX", frame.h)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "rotationY", frame.i)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "rotationZ", frame.j)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "translationX", frame.k)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "translationY", frame.l)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "translationZ", frame.m)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "scaleX", frame.n)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "scaleY", frame.o)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "alpha", frame.p)
                        com.raltevo.android.vhbuildertools.a3.p.b(builder, "visibility", frame.q)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "interpolatedPos", Float.NaN)
                        val anchorWidget = frame.a_3
                        if (anchorWidget != null) {
                            for (type in com.raltevo.android.vhbuildertools.d3.d.values()) {
                                val anchor = anchorWidget.j(type)
                                // Only anchors connected to a target are written, each as target
                                // name, target anchor type and g_3.
                                if (anchor != null && anchor.f != null) {
                                    builder.append("Anchor")
                                    builder.append(type.name)
                                    builder.append(": ['")
                                    var targetName = anchor.f.d_3.l_3
                                    // A target widget with no name is written as "#PARENT".
                                    if (targetName == null) {
                                        targetName = "#PARENT"
                                    }
                                    builder.append(targetName)
                                    builder.append("', '")
                                    builder.append(anchor.f.e.name)
                                    builder.append("', '")
                                    builder.append(anchor.g_3)
                                    builder.append("'],\n")
                                }
                            }
                        }
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "phone_orientation", Float.NaN)
                        com.raltevo.android.vhbuildertools.a3.p.a(builder, "phone_orientation", Float.NaN)
                        val custom = frame.r
                        // Custom attributes are formatted by their type code b. A code outside the
                        // listed ones writes only the name and ": ".
                        if (custom.size != 0) {
                            builder.append("custom : {\n")
                            for (name in custom.keys as Set<String>) {
                                val attribute = custom.get(name) as com.raltevo.android.vhbuildertools.x2.a
                                builder.append(name)
                                builder.append(": ")
                                when (attribute.b) {
                                    900 -> {
                                        builder.append(attribute.c)
                                        builder.append(",\n")
                                    }
                                    901, 905 -> {
                                        builder.append(attribute.d)
                                        builder.append(",\n")
                                    }
                                    902 -> {
                                        builder.append("'")
                                        // For code 902 the value c is formatted through x2.a.a and
                                        // quoted.
                                        builder.append(com.raltevo.android.vhbuildertools.x2.a.a(attribute.c))
                                        builder.append("',\n")
                                    }
                                    903 -> {
                                        builder.append("'")
                                        builder.append(attribute.e)
                                        builder.append("',\n")
                                    }
                                    904 -> {
                                        builder.append("'")
                                        builder.append(attribute.f)
                                        builder.append("',\n")
                                    }
                                    else -> {
                                    }
                                }
                            }
                            builder.append("}\n")
                        }
                        builder.append("}\n")
                        builder.append("}, ")
                    }
                    builder.append(" }")
                }
                return Unit
            }
            13 -> {
                val scope = p1 as com.raltevo.android.vhbuildertools.i1.f
                // Draws a ring whose radius is half the diameter minus half the stroke, so the
                // stroke stays inside the diameter. If Y(diameter/2) is 30 and the stroke is 4,
                // the radius is 28 and the outer edge lands at 30.
                val strokeWidth = scope.Y(com.raltevo.android.vhbuildertools.ci.i.c)
                val color = I as n3<*>
                val colorValue = (color.value as com.raltevo.android.vhbuildertools.g1.s).a_3
                val diameter = com.raltevo.android.vhbuildertools.ci.i.d
                val half = 2f
                com.raltevo.android.vhbuildertools.i1.f.U(
                    scope, colorValue, scope.Y(diameter / half) - strokeWidth / half, 0L,
                    com.raltevo.android.vhbuildertools.i1.j(strokeWidth, 0.0f, 0, 0, 30), 108
                )
                val progress = J as n3<*>
                // Float.compareTo ranks NaN above 0, so a NaN progress still draws the filled
                // discs.
                if ((progress.value as com.raltevo.android.vhbuildertools.p2.e).H.compareTo(0f) > 0) {
                    val fillColor = (color.value as com.raltevo.android.vhbuildertools.g1.s).a_3
                    // The filled disc's radius is the progress value converted by Y minus the
                    // stroke width. A second disc in g1.s.f with radius ci.i.f is then drawn over
                    // it.
                    val radius = scope.Y((progress.value as com.raltevo.android.vhbuildertools.p2.e).H) - strokeWidth
                    val fill = com.raltevo.android.vhbuildertools.i1.i.a
                    com.raltevo.android.vhbuildertools.i1.f.U(scope, fillColor, radius, 0L, fill, 108)
                    com.raltevo.android.vhbuildertools.i1.f.U(
                        scope, com.raltevo.android.vhbuildertools.g1.s.f,
                        scope.Y(com.raltevo.android.vhbuildertools.ci.i.f), 0L, fill, 108
                    )
                }
                return Unit
            }
            14 -> {
                // Starts ql.g for the selected device on the scope yb.g.Z gives for the view
                // model. J is invoked in the same call, right after J0 returns.
                val device = p1 as com.raltevo.android.vhbuildertools.tj.a
                val model = I as DevicesViewModel
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model),
                    null, null, com.raltevo.android.vhbuildertools.ql.g(model, device, null), 3
                )
                (J as Function0<*>).invoke()
                return Unit
            }
            15 -> {
                // Handles the SMS retriever broadcast. Any other action is ignored. Status 0
                // launches the consent intent through I, status 15 invokes J, and other codes do
                // nothing.
                val intent = p1 as Intent?
                if (intent != null) {
                    try {
                        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                            val extras = intent.extras
                            val status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS")
                            val statusCode = (status as Status).I
                            if (statusCode != 0) {
                                if (statusCode == 15) {
                                    (J as Function0<*>).invoke()
                                }
                            } else {
                                // From API 33 the consent intent is read through sk.f.l. Below
                                // that, it is read by key with getParcelable.
                                val consentIntent = if (Build.VERSION.SDK_INT >= 33) {
                                    com.raltevo.android.vhbuildertools.sk.f.l(extras!!) as Intent?
                                } else {
                                    extras!!.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
                                }
                                try {
                                    (I as com.raltevo.android.vhbuildertools.c.m).t(consentIntent)
                                } catch (e: ActivityNotFoundException) {
                                    // If no activity can handle the consent intent, the error is
                                    // logged and J is invoked.
                                    timber.log.Timber.e("smsRetrieverStatus: Activity Not Found")
                                    (J as Function0<*>).invoke()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any other failure is logged through Timber and swallowed. That includes
                        // a missing status (the null cast throws) or missing extras (the !!
                        // throws).
                        timber.log.Timber.e(e)
                    }
                }
                return Unit
            }
            16 -> {
                // p1 is a character offset into the annotated text in I.
                val offset = (p1 as Number).toInt()
                val params = mapOf(
                    "action_name" to "apertura video tutorial",
                    "action_effect" to "guarda video tutorial",
                    "action_detail" to "guarda video tutorial"
                )
                // The event is reported before the annotation lookup, so it fires even when the
                // offset carries no annotation.
                com.raltevo.android.vhbuildertools.vh.b.b(
                    com.raltevo.android.vhbuildertools.vg.c("event_name", params)
                )
                // b(offset, offset) yields the annotations covering that single offset, and only
                // the first is used.
                val annotation = (I as com.raltevo.android.vhbuildertools.d2.f)
                    .b(offset, offset).firstOrNull() as com.raltevo.android.vhbuildertools.d2.e?
                if (annotation != null) {
                    val uriHandler = J as v2
                    // The annotation's a_3 is cast to d2.m0, and the string it holds is handed to
                    // J's a.
                    val url = (annotation.a_3 as com.raltevo.android.vhbuildertools.d2.m0).a_3
                    (uriHandler as f1).a(url)
                }
                return Unit
            }
            17 -> {
                val input = p1 as String
                val model = I as RescueViewModel
                val reference = J as String
                // Starts v1 on the view model's scope with the fixed reference from J and the text
                // from p1.
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model),
                    null, null, v1(model, reference, input, null), 3
                )
                return Unit
            }
            18 -> {
                p1 as Exception?
                (I as Function0<*>).invoke()
                (J as Function0<*>).invoke()
                return Unit
            }
            19 -> {
                p1 as Boolean
                val model = I as LsdkSettingsViewModel
                // The adapter is read from the state in J at call time, so the coroutine gets
                // whatever value is current when the callback fires. The Boolean argument is not
                // used.
                val adapter = (J as h1<Any?>).value as BluetoothAdapter?
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(model),
                    null, null, com.raltevo.android.vhbuildertools.jl.f(model, adapter, null), 3
                )
                return Unit
            }
            20 -> {
                // The PendingIntent is cancelled before the suspended caller is resumed with Unit.
                p1 as Void?
                (I as PendingIntent).cancel()
                val continuation = J as Continuation<Unit>
                continuation.resumeWith(Result.success(Unit))
                return Unit
            }
            21 -> {
                d(p1 as Throwable?)
                return Unit
            }
            else -> {
                d(p1 as Throwable?)
                return Unit
            }
        }
    }

    /**
     * Serves tags 1, 2 and 8, returning the o0.k0 that each builds.
     */
    fun b(): com.raltevo.android.vhbuildertools.o0.k0 {
        when (H) {
            1 -> {
                val controller: v = I as k0
                val provider = J as com.raltevo.android.vhbuildertools.s4.a0
                // When the provider changes, the shared listener is removed from the old
                // provider's c() and added to the new one's. Passing the same provider again
                // changes nothing and registers nothing twice.
                if (provider != controller.o) {
                    val previousProvider = controller.o
                    val listener = controller.s
                    // On the first swap the controller holds no provider yet, so there is nothing
                    // to unregister.
                    previousProvider?.c()?.b(listener)
                    controller.o = provider
                    provider.c().a(listener)
                }
                return com.raltevo.android.vhbuildertools.f0.y(3)
            }
            2 -> {
                val state = I as n3<*>
                val configuration = J as com.raltevo.android.vhbuildertools.a5.h
                return com.raltevo.android.vhbuildertools.t.r0(10, state, configuration)
            }
            else -> {
                val textState = I as com.raltevo.android.vhbuildertools.h8.c
                // g must be set before c.c wraps textState, so the wrapper sees J.
                textState.g = J as com.raltevo.android.vhbuildertools.c.m
                return com.raltevo.android.vhbuildertools.c.c(textState, 8)
            }
        }
    }

    fun c(statement: com.raltevo.android.vhbuildertools.m5.b): Any? {
        when (H) {
            4 -> {
                statement.G(I as String, J as Array<Any?>)
                return null
            }
            else -> {
                I as com.raltevo.android.vhbuildertools.h5.c
                statement.t(null)
                throw NullPointerException()
            }
        }
    }

    /**
     * Serves tags 10 and 11 against the database passed in.
     */
    fun a(database: SQLiteDatabase) {
        when (H) {
            10 -> {
                val dao = I as com.raltevo.android.vhbuildertools.sg.w
                val query = J as String
                // Deletes the rows in table dao.I whose key equals J.
                val rowsDeleted = database.delete(dao.I, "key = ?", arrayOf(query))
                // dao.L gets a one-key set only when at least one row was deleted: deleting a key
                // that is absent returns 0 and calls nothing.
                if (rowsDeleted > 0) {
                    val onConflict = dao.L
                    if (onConflict != null) {
                        onConflict(setOf(query))
                    }
                }
                return
            }
            else -> {
                val chunk = I as List<*>
                val statement = J as com.raltevo.android.vhbuildertools.y0.l
                val rows = chunk as Iterable<com.raltevo.android.vhbuildertools.sg.n>
                for (row in rows) {
                    (statement.L as com.raltevo.android.vhbuildertools.sg.h).a(row.a)
                }
                return
            }
        }
    }

    /**
     * Serves tags 3, 6, 21 and every unlisted tag, with p1 as a possibly null Throwable.
     */
    fun d(error: Throwable?) {
        when (H) {
            3 -> {
                if (error != null) {
                    // A cancellation cancels the completer. Any other error is reported through j,
                    // and a null error delivers J's result through h.
                    if (error is CancellationException) {
                        val state = I as com.raltevo.android.vhbuildertools.u2.i
                        // d is set before the completer is tried, so it stays true even when the
                        // completer is already gone.
                        state.d = true
                        val completer = state.b
                        // a, b and c are cleared only when the completer accepts the outcome. A
                        // later call then finds b null and changes nothing beyond d.
                        if (completer != null && completer.I.cancel(true)) {
                            state.a = null
                            state.b = null
                            state.c = null
                        }
                    } else {
                        val state = I as com.raltevo.android.vhbuildertools.u2.i
                        state.d = true
                        val completer = state.b
                        if (completer != null && completer.I.j(error)) {
                            state.a = null
                            state.b = null
                            state.c = null
                        }
                    }
                } else {
                    val state = I as com.raltevo.android.vhbuildertools.u2.i
                    // The result from J is read before d is set. A throw there leaves the state
                    // untouched.
                    val result = (J as com.raltevo.android.vhbuildertools.ln.q0).b()
                    state.d = true
                    val completer = state.b
                    if (completer != null && completer.I.h(result)) {
                        state.a = null
                        state.b = null
                        state.c = null
                    }
                }
                return
            }
            6 -> {
                val signal = I as CancellationSignal?
                signal?.cancel()
                val continuation = J as u1
                continuation.a(null)
                return
            }
            21 -> {
                val view = I as com.raltevo.android.vhbuildertools.mn.d
                val handler = J as Runnable
                // Removes the pending Runnable from the handler in the view's I, so it will not
                // run after this callback.
                view.I.removeCallbacks(handler)
                return
            }
            else -> {
                (I as com.raltevo.android.vhbuildertools.un.d).e(J)
                return
            }
        }
    }
}
