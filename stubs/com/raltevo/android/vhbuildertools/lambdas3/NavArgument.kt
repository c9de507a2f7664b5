/*
 * Jetpack Navigation's argument builder under the names the release build gave it in lambdas3:
 * ConfigBuilder is NavArgumentBuilder (navArgument's block receiver), ConfigMode a NavType, and
 * ConfigModes.PRESET the Boolean type of the "isOnboarding" route flag, which the screens read with
 * getBoolean (screens/ScreenLambda.kt, screens/AppNavGraph.kt).
 * The release build wrote the type into the builder's private NavArgument.Builder (`config`); the
 * served public setter of `type` writes the same builder, so `config` is the receiver itself and
 * `mode` its type.
 */
package com.raltevo.android.vhbuildertools.lambdas3

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

typealias ConfigBuilder = NavArgumentBuilder
typealias ConfigMode = NavType<*>

object ConfigModes {
    @JvmField val PRESET: NavType<*> = NavType.BoolType
}

val NavArgumentBuilder.config: NavArgumentBuilder get() = this

var NavArgumentBuilder.mode: NavType<*>
    get() = type
    set(value) { type = value }
