/*
 * Compose runtime and UI helpers under the readable names a later renaming pass gave the release
 * build's shrunk holders (nb.ComposeUtils, and through typealiases ComposeUtils, ComposeHelpers and
 * ChangedFlags in other packages). Each hands on to the library call or composer sequence it
 * stands for; the outlined sequences are those of qn.f.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.nb

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.drawText
import com.raltevo.android.vhbuildertools.k9.a
import com.raltevo.android.vhbuildertools.qn.f

object ComposeUtils {
    @JvmStatic fun update(flags: Int): Int = b.D(flags)
    @JvmStatic fun updateChangedFlags(flags: Int): Int = b.D(flags)
    @JvmStatic fun updateFlags(flags: Int): Int = b.D(flags)

    /** stringResource: read again when the configuration changes. */
    @JvmStatic
    fun stringRes(id: Int, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }

    @JvmStatic fun getResourceString(id: Int, composer: Composer): String = stringRes(id, composer)

    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter {
        lateinit var painter: Painter
        val read: @Composable () -> Unit = { painter = androidx.compose.ui.res.painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        (read as (Composer, Int) -> Unit)(composer, 0)
        return painter
    }

    @JvmStatic fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
    @JvmStatic fun <T> createState(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic fun set(composer: Composer, value: Any?, block: Any?) = a.W0(composer, value, block)
    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Any?) = f.s(hash, composer, value, block)
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, block: Any?) = f.s(hash, composer, value, block)
    @JvmStatic fun startContent(changed: Int, materialized: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) =
        f.t(changed, materialized, updater, composer, key)
    @JvmStatic fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        f.x(composer, first, second, third, fourth)
    @JvmStatic fun endLayoutGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        f.x(composer, first, second, third, fourth)

    /** viewModel(modelClass, owner, factory, extras) and rememberNavController (as b.F and b.w). */
    @JvmStatic
    fun <T : androidx.lifecycle.ViewModel> viewModel(
        modelClass: Class<T>, owner: androidx.lifecycle.ViewModelStoreOwner, factory: androidx.lifecycle.ViewModelProvider.Factory?,
        extras: androidx.lifecycle.viewmodel.CreationExtras, composer: Composer
    ): T = b.F(modelClass, owner, factory, extras, composer)
    @JvmStatic
    fun rememberNavController(navigators: Array<out androidx.navigation.Navigator<*>>, composer: Composer): androidx.navigation.NavHostController =
        b.w(navigators, composer)
    /** Draws [text] measured by [measurer] at the packed offset [topLeft] (f1/d.kt) in [style]. */
    @JvmStatic
    fun drawLabel(scope: androidx.compose.ui.graphics.drawscope.DrawScope, measurer: androidx.compose.ui.text.TextMeasurer, text: String,
        topLeft: Long, style: androidx.compose.ui.text.TextStyle) =
        scope.drawText(measurer, text, com.raltevo.android.vhbuildertools.f1.offsetOf(topLeft), style)

    // uilib (layoutui.StateCollectLambda): snapshotFlow.
    @JvmStatic fun <T> streamOf(block: () -> T): kotlinx.coroutines.flow.Flow<T> = androidx.compose.runtime.snapshotFlow(block)

    // the asynchronous main-thread handler Compose UI's AndroidUiDispatcher posts to (state2.LocalProviderFactory)
    @JvmStatic fun createHandler(looper: android.os.Looper): android.os.Handler = androidx.core.os.HandlerCompat.createAsync(looper)

    // lambda.MultiLambda: a laid-out text's size as a geometry Size, for its clip rect.
    @JvmStatic fun offset(width: Int, height: Int): androidx.compose.ui.geometry.Size = androidx.compose.ui.geometry.Size(width.toFloat(), height.toFloat())

    // home (navigation.ExternalAppLauncher kind 0): the controller navigation-compose's rememberNavController
    // creates (and restores), with its graph, composable and dialog navigators; the library publishes its
    // createNavController only as the synthetic accessor its saver calls, so it is reached by reflection.
    @JvmStatic
    fun fromContext(context: android.content.Context): androidx.navigation.NavHostController =
        Class.forName("androidx.navigation.compose.NavHostControllerKt")
            .getMethod("access\$createNavController", android.content.Context::class.java)
            .invoke(null, context) as androidx.navigation.NavHostController
}
