/*
 * Holds one DefaultValueProvider per named default, each built with a fixed integer kind, and that
 * kind alone decides what the provider's invoke returns. Building a provider only stores its kind.
 * A value is produced only when invoke is called, and it is built again on every call, so the
 * UUID, executor and list kinds hand out a new instance each time.
 */
package com.raltevo.android.vhbuildertools.lambda2

import com.raltevo.android.vhbuildertools.d2.e0
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.g1.m
import com.raltevo.android.vhbuildertools.text.c
import com.raltevo.android.vhbuildertools.text.o
import com.raltevo.android.vhbuildertools.theme3.SpannedConverterOptions
import com.raltevo.android.vhbuildertools.lambda2.q1
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda

object CompositionLocalDefaults {
    val textToolbarLocal = DefaultValueProvider(7)
    val fontLoaderLocal = DefaultValueProvider(0)
    val inputManagerLocal = DefaultValueProvider(2)
    val uriHandlerLocal = DefaultValueProvider(8)
    val viewConfigurationLocal = DefaultValueProvider(9)
    val windowInfoLocal = DefaultValueProvider(10)
    val hapticFeedbackLocal = DefaultValueProvider(1)
    val layoutDirectionLocal = DefaultValueProvider(3)
    /**
     * Kinds 4, 5 and 6 have no branch in invoke and fall to else, so these providers return null.
     */
    val localDefault4 = DefaultValueProvider(4)
    val localDefault5 = DefaultValueProvider(5)
    val localDefault6 = DefaultValueProvider(6)
    /**
     * Kinds 11 and 12 route through invokeBoolean, which returns false.
     */
    val booleanDefaultA = DefaultValueProvider(11)
    val booleanDefaultB = DefaultValueProvider(12)

    init {
        DefaultValueProvider(13)
    }

    /**
     * Kinds 14, 22 and 27 also fall to else and return null.
     */
    val defaultNull14 = DefaultValueProvider(14)
    val colorDefault = DefaultValueProvider(15)
    val unitDefaultA = DefaultValueProvider(16)
    val unitDefaultB = DefaultValueProvider(17)
    val unitDefaultC = DefaultValueProvider(18)
    /**
     * Kinds 19 and 21 both call UUID.randomUUID(), so each invoke yields a fresh random UUID and
     * the two providers do not share a value.
     */
    val uuidDefaultA = DefaultValueProvider(19)
    val defaultTestTag = DefaultValueProvider(20)
    val uuidDefaultB = DefaultValueProvider(21)
    val nullDefault22 = DefaultValueProvider(22)
    /**
     * Each invoke starts a new executor and keeps no reference to it, so whoever receives it must
     * shut it down.
     */
    val singleThreadExecutor = DefaultValueProvider(23)
    val scheduledExecutor = DefaultValueProvider(24)
    val linkedListDefault = DefaultValueProvider(25)
    val emptyObjectDefault = DefaultValueProvider(26)
    val nullDefault27 = DefaultValueProvider(27)
}

/**
 * Supplies the default value selected by [kind]; the composition-local kinds throw because no value was provided.
 */
class DefaultValueProvider(val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0–3 and 7–10 pass the name of the matching composition local to q1.b and
            // return whatever that call yields.
            0 -> q1.b("LocalFontLoader")
            1 -> q1.b("LocalHapticFeedback")
            2 -> q1.b("LocalInputManager")
            3 -> q1.b("LocalLayoutDirection")
            7 -> q1.b("LocalTextToolbar")
            8 -> q1.b("LocalUriHandler")
            9 -> q1.b("LocalViewConfiguration")
            10 -> q1.b("LocalWindowInfo")
            11 -> invokeBoolean()
            12 -> invokeBoolean()
            13 -> invokeBoolean()
            15 -> {
                // Returns c wrapping e0.d_3 unless that value equals s.m, in which case o.a is
                // returned instead.
                val color = e0.d_3
                if (color != s.m) c(color) else o.a
            }
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> {
                val uuid: UUID
                when (kind) {
                    19 -> uuid = UUID.randomUUID()
                    else -> uuid = UUID.randomUUID()
                }
                uuid
            }
            20 -> "DEFAULT_TEST_TAG"
            21 -> {
                val uuid: UUID
                when (kind) {
                    19 -> uuid = UUID.randomUUID()
                    else -> uuid = UUID.randomUUID()
                }
                uuid
            }
            23 -> Executors.newSingleThreadExecutor()
            24 -> Executors.newSingleThreadScheduledExecutor()
            // Returns a new empty list on every call, so callers never see each other's items.
            25 -> LinkedList<Any?>()
            26 -> SpannedConverterOptions.DEFAULT
            else -> null
        }
    }

    /**
     * Reached only from kinds 11, 12 and 13, and every branch returns false.
     */
    fun invokeBoolean(): Boolean {
        return when (kind) {
            11 -> false
            12 -> false
            else -> false
        }
    }
}
