/*
 * Serves as one two-argument callback whose behaviour depends on the variant fixed at
 * construction. invoke casts its arguments and sends variants 0 and 1 to scroll and every other
 * variant to content. The same fields change meaning per variant: target is a coroutine scope, a
 * nullable function or a trip record, and trip is a model, a state, a holder or an optional
 * location count. scroll hands work to CoroutineLauncher.launch and returns true, while content
 * emits rows as label and value pairs through t4.e.
 */
package com.raltevo.android.vhbuildertools.trips

import com.raltevo.android.vhbuildertools.helpers.d
import com.raltevo.android.vhbuildertools.transition.f
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.config2.t4
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import it.nornevel.tag.R
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Two-argument lambda whose body is chosen by [variant]: 0 and 1 scroll by a delta,
 * 2 shows animated content, any other value lays out the trip details.
 */
class TripInfoLambda(
    @JvmField val target: Any?,
    @JvmField val trip: Any?,
    @JvmField val flag: Boolean,
    @JvmField val variant: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    // Fixes variant to 1 and stores the scope as target and the state as trip, so invoke always
    // routes to the else branch of scroll.
    constructor(flag: Boolean, scope: i0, state: com.raltevo.android.vhbuildertools.a0.o0) : this(scope, state, flag, 1)

    fun scroll(x: Float, y: Float): Boolean {
        when (variant) {
            0 -> {
                // Variant 0 hands flag, the model and both offsets to ScrollTask, with y placed
                // before x, and it returns true regardless of the task.
                CoroutineLauncher.launch(target as i0, null, null, ScrollTask(flag, trip as ScrollModel, y, x, null), 3)
                return true
            }
            else -> {
                // Only one axis is forwarded: flag picks y, otherwise x. With flag true and
                // offsets x 3, y -12, the delta is -12.
                val delta = if (flag) y else x
                CoroutineLauncher.launch(
                    target as i0, null, null,
                    com.raltevo.android.vhbuildertools.a0.r0(trip as com.raltevo.android.vhbuildertools.a0.o0, delta, null),
                    3
                )
                return true
            }
        }
    }

    fun content(composer: k, changed: Int) {
        when (variant) {
            2 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2) {
                    val impl = composer as p
                    if (impl.C()) {
                        impl.O()
                        return
                    }
                }
                // A null function makes visible false, so the animated block is still called with
                // a hidden state rather than skipped. The same spec feeds both transition
                // builders.
                val function = target as Function2<*, *, *>?
                val visible = function != null
                val spec = com.raltevo.android.vhbuildertools.gi.r.h
                com.raltevo.android.vhbuildertools.ln.n0.c(
                    visible, null, androidx.compose.animation.c.d(spec, 2),
                    androidx.compose.animation.c.e(spec, 2), null,
                    com.raltevo.android.vhbuildertools.v9.o4.s(
                        composer, 1105578146,
                        com.raltevo.android.vhbuildertools.s.d0(6, trip as com.raltevo.android.vhbuildertools.o0.h1<Any?>, function)
                    ),
                    composer, 200064, 18
                )
                // With flag set, an extra e4.b call with an empty text follows the animated block
                // on the same composer.
                if (flag) {
                    com.raltevo.android.vhbuildertools.m0.e4.b(
                        "", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                }
                return
            }
            else -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0xb) == 2) {
                    val impl = composer as p
                    if (impl.C()) {
                        impl.O()
                        return
                    }
                }
                // The first row passes yh.o0.Top and the last row passes yh.o0.Bottom, while every
                // row between them passes null.
                val idLabel = d.C1(R.string.trip_id, composer)
                val info = target as f
                t4.e(idLabel, info.id, com.raltevo.android.vhbuildertools.yh.o0.Top, 0, 0, composer, 384, 24)
                val typeLabel = d.C1(R.string.trip_type, composer)
                // Any missing value in this layout is shown as the literal "N.D." rather than left
                // empty.
                val typeName = info.type?.name ?: "N.D."
                t4.e(typeLabel, typeName, null, 0, 0, composer, 0, 28)
                if (flag) {
                    val impl = composer as p
                    // Each branch calls U with its own key and ends with a matching u(false), so
                    // the rows between them are bracketed per branch.
                    impl.U(-183965616)
                    val statusLabel = d.C1(R.string.trip_status, impl)
                    val status = info.g()
                    t4.e(statusLabel, status ?: "N.D.", null, 0, 0, impl, 0, 28)
                    val startLabel = d.C1(R.string.trip_start_date, impl)
                    val start = info.a()
                    // A fresh formatter is built on every call with an Italian locale and a
                    // day/month/year plus 24-hour pattern. A null start and a format exception
                    // both fall back to "N.D.".
                    val startFormat: Format = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ITALY)
                    val startText = if (start != null) {
                        try {
                            startFormat.format(start)
                        } catch (e: Exception) {
                            "N.D."
                        }
                    } else {
                        "N.D."
                    }
                    t4.e(startLabel, startText, null, 0, 0, impl, 0, 28)
                    impl.u(false)
                } else {
                    val impl = composer as p
                    impl.U(-183965372)
                    t4.e(
                        d.C1(R.string.trip_processing, impl),
                        d.C1(if (info.d()) R.string.trip_processed else R.string.trip_hidden, impl),
                        null, 0, 0, impl, 0, 28
                    )
                    val datesLabel = d.C1(R.string.trip_dates, impl)
                    val start = info.a()
                    val startFormat: Format = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ITALY)
                    val startText = if (start != null) {
                        try {
                            startFormat.format(start)
                        } catch (e: Exception) {
                            "N.D."
                        }
                    } else {
                        "N.D."
                    }
                    val end = info.e()
                    // The end time gets its own formatter and the same fallback, so a missing end
                    // still leaves the start readable.
                    val endFormat: Format = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ITALY)
                    val endText = if (end != null) {
                        try {
                            endFormat.format(end)
                        } catch (e: Exception) {
                            "N.D."
                        }
                    } else {
                        "N.D."
                    }
                    // The start and end texts fill the two arguments of the trip_start_finish
                    // string through D1.
                    t4.e(datesLabel, d.D1(R.string.trip_start_finish, arrayOf<Any?>(startText, endText), impl), null, 0, 0, impl, 0, 28)
                    val durationLabel = d.C1(R.string.trip_duration, impl)
                    val seconds = info.f()
                    val durationText: String? = if (seconds != null) {
                        try {
                            // Seconds become a Kotlin Duration string, so 3725 becomes "1h 2m 5s".
                            // A null value or an exception leaves the row at "N.D.".
                            seconds.toDuration(DurationUnit.SECONDS).toString()
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    t4.e(durationLabel, durationText ?: "N.D.", null, 0, 0, impl, 0, 28)
                    impl.u(false)
                }
                val locationsLabel = d.C1(R.string.trip_locations, composer)
                // Here trip is read as an optional count that overrides info.h(). A trip of 7
                // shows "7", while null falls back to info.h() as text.
                val locationCount = trip as Int?
                val locationText = locationCount?.toString() ?: info.h().toString()
                t4.e(locationsLabel, locationText, null, 0, 0, composer, 0, 28)
                t4.e(d.C1(R.string.trip_events, composer), info.c().toString(), null, 0, 0, composer, 0, 28)
                val deviceLabel = d.C1(R.string.trip_device, composer)
                val deviceName = info.b()?.name ?: "N.D."
                t4.e(deviceLabel, deviceName, com.raltevo.android.vhbuildertools.yh.o0.Bottom, 0, 0, composer, 384, 24)
                return
            }
        }
    }

    // Arguments are cast without checks. Variants 0 and 1 expect two Numbers and return a Boolean,
    // the others expect a composer and a Number of change flags and return Unit, and a mismatched
    // type throws ClassCastException.
    override fun invoke(first: Any?, second: Any?): Any {
        return when (variant) {
            0 -> scroll((first as Number).toFloat(), (second as Number).toFloat())
            1 -> scroll((first as Number).toFloat(), (second as Number).toFloat())
            2 -> {
                content(first as k, (second as Number).toInt())
                Unit
            }
            else -> {
                content(first as k, (second as Number).toInt())
                Unit
            }
        }
    }
}
