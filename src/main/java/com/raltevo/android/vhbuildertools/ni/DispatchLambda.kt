/*
 * Each instance is a one-argument function whose invoke branches on its fixed id. The branches set
 * a builder's config mode to PRESET, cast the argument and return NoValue, test a cookie's expiry,
 * build a SpanStyle with a scaled font size, return the argument unchanged, or return null. The
 * helper methods are reached only through invoke. The companion object keeps one shared instance
 * for most ids, so callers reuse these objects instead of building new ones.
 */
package com.raltevo.android.vhbuildertools.ni

import okhttp3.Cookie
import com.raltevo.android.vhbuildertools.d2.SpanStyle
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.p2.UnitPacking
import com.raltevo.android.vhbuildertools.uo.ApiResult
import com.raltevo.android.vhbuildertools.lambdas3.ConfigBuilder
import com.raltevo.android.vhbuildertools.lambdas3.ConfigMode
import com.raltevo.android.vhbuildertools.lambdas3.ConfigModes
import com.raltevo.android.vhbuildertools.lambdas3.config
import com.raltevo.android.vhbuildertools.lambdas3.mode
import eu.obvavik.lsdk.api.NoValue
import kotlin.jvm.internal.Lambda

/**
 * Several single-argument lambdas merged into one class; [id] selects the body.
 */
class DispatchLambda(@JvmField val id: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Every branch returns the same NoValue object, so the result does not depend on id. Ids 3, 4,
     * 5, 6 and 8 match explicit branches, and 11 reaches else.
     */
    fun noValueForUnit(): NoValue {
        return when (id) {
            3 -> NoValue
            4 -> NoValue
            5 -> NoValue
            6 -> NoValue
            8 -> NoValue
            else -> NoValue
        }
    }

    /**
     * The mode is always ConfigModes.PRESET whatever the id; invoke sends ids 0 and 1 to explicit
     * branches and id 2 to else.
     */
    fun applyPreset(builder: ConfigBuilder) {
        val mode: ConfigMode = ConfigModes.PRESET
        when (id) {
            0 -> builder.config.mode = mode
            1 -> builder.config.mode = mode
            else -> builder.config.mode = mode
        }
    }

    /**
     * Always yields NoValue: ids 7 and 9 match explicit branches, and 10 reaches else.
     */
    fun noValueForResult(): NoValue {
        return when (id) {
            7 -> NoValue
            9 -> NoValue
            else -> NoValue
        }
    }

    /**
     * Each branch casts arg to the type it expects, so an argument of the wrong type throws
     * ClassCastException. Ids 13, 14, 15 and 17, and any id above 19, fall through to the final
     * return null.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                // Unit is returned to meet the Function1 contract, since this body only changes
                // the builder.
                applyPreset(arg as ConfigBuilder)
                return Unit
            }
            1 -> {
                applyPreset(arg as ConfigBuilder)
                return Unit
            }
            2 -> {
                applyPreset(arg as ConfigBuilder)
                return Unit
            }
            3 -> {
                // The cast only checks that arg is Unit or null; its value is never used.
                arg as Unit?
                return noValueForUnit()
            }
            4 -> {
                arg as Unit?
                return noValueForUnit()
            }
            5 -> {
                arg as Unit?
                return noValueForUnit()
            }
            6 -> {
                arg as Unit?
                return noValueForUnit()
            }
            7 -> {
                // Any ApiResult or null passes this cast, and its content has no effect on the
                // result.
                arg as ApiResult<*>?
                return noValueForResult()
            }
            8 -> {
                arg as Unit?
                return noValueForUnit()
            }
            9 -> {
                arg as ApiResult<*>?
                return noValueForResult()
            }
            10 -> {
                arg as ApiResult<*>?
                return noValueForResult()
            }
            11 -> {
                arg as Unit?
                return noValueForUnit()
            }
            // True once the entry's expiry time has passed
            12 -> return (arg as Cookie).expiresAt < System.currentTimeMillis()
            13 -> {
            }
            14 -> {
            }
            15 -> {
            }
            16 -> {
                // Accepts a String or null, discards it and returns Unit.
                arg as String?
                return Unit
            }
            17 -> {
            }
            18 -> {
                // Font size of 1.125 times the scaled base size
                val scale = (arg as Number).toFloat()
                // Packs a base value of 1 with the given type constant. checkUnit validates each
                // packed value before its type and value are unpacked again.
                val baseSize = BatteryOnboardingComposables.packUnit(1f, 8589934592L)
                BatteryOnboardingComposables.checkUnit(baseSize)
                val baseType = UnitPacking.unitType(baseSize)
                // The scaled value keeps the base type; for scale 2, the value 1 becomes 2, and
                // the next step gives 2 × 1.125 = 2.25.
                val scaledSize = BatteryOnboardingComposables.packUnit(UnitPacking.unitValue(baseSize) * scale, baseType)
                BatteryOnboardingComposables.checkUnit(scaledSize)
                val scaledType = UnitPacking.unitType(scaledSize)
                val fontSize = BatteryOnboardingComposables.packUnit(UnitPacking.unitValue(scaledSize) * 1.125f, scaledType)
                // Of the size values, only fontSize is set; the other arguments are zero or null.
                return SpanStyle(0L, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                    65533)
            }
            19 -> {
                // Returns arg unchanged, including null.
                return arg
            }
            else -> {
                // This branch only checks that arg is a Throwable or null, then falls through to
                // return null.
                arg as Throwable?
            }
        }
        return null
    }

    /**
     * Each field name describes what its id's branch in invoke does.
     */
    companion object {
        @JvmField
        val APPLY_PRESET_0 = DispatchLambda(0)
        @JvmField
        val APPLY_PRESET_1 = DispatchLambda(1)
        @JvmField
        val APPLY_PRESET_2 = DispatchLambda(2)
        @JvmField
        val UNIT_TO_NO_VALUE_3 = DispatchLambda(3)
        @JvmField
        val UNIT_TO_NO_VALUE_4 = DispatchLambda(4)
        @JvmField
        val UNIT_TO_NO_VALUE_5 = DispatchLambda(5)
        @JvmField
        val UNIT_TO_NO_VALUE_6 = DispatchLambda(6)
        @JvmField
        val RESULT_TO_NO_VALUE_7 = DispatchLambda(7)
        @JvmField
        val UNIT_TO_NO_VALUE_8 = DispatchLambda(8)
        @JvmField
        val RESULT_TO_NO_VALUE_9 = DispatchLambda(9)
        @JvmField
        val RESULT_TO_NO_VALUE_10 = DispatchLambda(10)
        @JvmField
        val UNIT_TO_NO_VALUE_11 = DispatchLambda(11)
        @JvmField
        val IS_EXPIRED = DispatchLambda(12)
        @JvmField
        val RETURN_NULL_13 = DispatchLambda(13)
        @JvmField
        val RETURN_NULL_14 = DispatchLambda(14)
        @JvmField
        val RETURN_NULL_15 = DispatchLambda(15)

        /**
         * An id 16 instance is constructed here without keeping a reference.
         */
        init {
            DispatchLambda(16)
        }

        @JvmField
        val RETURN_NULL_17 = DispatchLambda(17)
        @JvmField
        val SCALED_FONT_STYLE = DispatchLambda(18)
        @JvmField
        val IDENTITY = DispatchLambda(19)

        init {
            DispatchLambda(20)
        }
    }
}
