/*
 * Compose runtime's static helpers under the release build's shrunk name config2.n0: H0 =
 * mutableStateOf, D = the invalid-applier failure, w = CompositionLocalProvider of one value (or of a
 * content colour), m = the top bar's back arrow,
 * u0/t0 = the view tree's view-model store and saved-state registry owners, Z/a0 = collectAsState
 * of a Flow / StateFlow, q = navigation-compose's NavHost; and room-ktx's CoroutinesRoom (n0 = a
 * read with a cancellation signal, o0 = a write in a transaction, f0 = a flow re-read when its
 * tables change), typed by the caller as the decompiled DAO code expects; l packs an IntSize
 * (width, height) as compiled code holds it; c = AnimatedVisibility.
 */
package com.raltevo.android.vhbuildertools.config2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

object n0 {
    @JvmStatic
    fun <T> H0(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun D(): Nothing = throw IllegalStateException("Invalid applier")

    /** Shows [content] with [value] provided to it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun w(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { CompositionLocalProvider(value, content = content as @Composable () -> Unit) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic fun u0(view: android.view.View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
    @JvmStatic fun t0(view: android.view.View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    @Suppress("UNCHECKED_CAST")
    private fun <T> compose(composer: Composer, read: @Composable () -> T): T {
        var result: Any? = null
        val body: @Composable () -> Unit = { result = read() }
        (body as (Composer, Int) -> Unit)(composer, 0)
        return result as T
    }

    /** collectAsState of a StateFlow (its current value first). */
    @JvmStatic
    fun <T> a0(flow: StateFlow<T>, composer: Composer): State<T> = compose(composer) { flow.collectAsState() }

    /**
     * collectAsState of a Flow: a StateFlow starts from its own value (the decompiled callers pass
     * StateFlows here with a null initial), any other Flow from [initial]; bit 1 of [defaults]
     * leaves the context empty.
     */
    @JvmStatic
    fun <T> Z(flow: Flow<T>, initial: Any?, context: CoroutineContext?, composer: Composer, defaults: Int): State<T> =
        compose(composer) {
            val ctx = if (defaults and 2 != 0) EmptyCoroutineContext else context ?: EmptyCoroutineContext
            @Suppress("UNCHECKED_CAST")
            if (flow is StateFlow<T>) flow.collectAsState(ctx) else flow.collectAsState(initial as T, ctx)
        }

    /**
     * NavHost(navController, startDestination, modifier, route) { builder } with the default
     * alignment and transitions (the decompiled callers leave bits 3 and 5..8 of [defaults] set).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun q(
        navController: NavHostController, startDestination: String, modifier: Modifier?, contentAlignment: Alignment?, route: String?,
        enterTransition: Any?, exitTransition: Any?, popEnterTransition: Any?, popExitTransition: Any?, builder: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            NavHost(
                navController, startDestination,
                if (defaults and 4 != 0) Modifier else modifier ?: Modifier,
                if (defaults and 8 != 0) Alignment.TopStart else contentAlignment ?: Alignment.TopStart,
                if (defaults and 16 != 0) null else route,
                builder = builder as NavGraphBuilder.() -> Unit
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> n0(db: androidx.room.RoomDatabase, signal: android.os.CancellationSignal, callable: java.util.concurrent.Callable<*>): R =
        androidx.room.CoroutinesRoom.execute(db, false, signal, callable) as R

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> o0(db: androidx.room.RoomDatabase, callable: java.util.concurrent.Callable<*>): R =
        androidx.room.CoroutinesRoom.execute(db, true, callable) as R

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R> f0(db: androidx.room.RoomDatabase, tables: Array<String>, callable: java.util.concurrent.Callable<*>): Flow<R> =
        androidx.room.CoroutinesRoom.createFlow(db, false, tables, callable) as Flow<R>

    /** IntSize(width, height) as its packed value: width in the high 32 bits, height in the low. */
    @JvmStatic
    fun l(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content) as compiled code calls it (defaults: bits 1 and 4). */
    @JvmStatic
    fun c(visible: Boolean, modifier: androidx.compose.ui.Modifier?, enter: androidx.compose.animation.EnterTransition?,
          exit: androidx.compose.animation.ExitTransition?, label: String?, content: Any, composer: androidx.compose.runtime.Composer,
          changed: Int, defaults: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable androidx.compose.animation.AnimatedVisibilityScope.() -> Unit
        val draw: @Composable () -> Unit = {
            androidx.compose.animation.AnimatedVisibility(visible, modifier ?: androidx.compose.ui.Modifier,
                enter ?: (androidx.compose.animation.fadeIn() + androidx.compose.animation.expandIn()),
                exit ?: (androidx.compose.animation.shrinkOut() + androidx.compose.animation.fadeOut()), label ?: "AnimatedVisibility", body)
        }
        @Suppress("UNCHECKED_CAST")
        (draw as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** w for a colour: [content] drawn with the packed [color] as its content colour (material3's LocalContentColor). */
    @JvmStatic
    fun w(color: Long, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        w(androidx.compose.material3.LocalContentColor provides androidx.compose.ui.graphics.Color(color.toULong()), content, composer, changed)

    /** The top bar's back arrow under another shrunk name (components.CommonComposables.navigationButton). */
    @JvmStatic
    fun m(modifier: Modifier?, tint: Any?, onClick: (() -> Unit)?, flag: Boolean, composer: Composer, changed: Int, defaults: Int) =
        com.raltevo.android.vhbuildertools.components.CommonComposables.navigationButton(modifier, tint, onClick, flag, composer, changed, defaults)

    // login: F = mutableLongStateOf, the state a remembered producer (login.FormatTimestampFunction) builds from a time
    @JvmStatic fun F(value: Long): androidx.compose.runtime.MutableLongState = androidx.compose.runtime.mutableLongStateOf(value)

    // home: the home's pages
    /**
     * HorizontalPager as compiled code calls it: Dp as Float, bit i of `defaults` asking for parameter i's
     * default (a null argument stands for its default too); [pageContent] draws each page.
     */
    @JvmStatic
    fun j(state: androidx.compose.foundation.pager.PagerState, modifier: Modifier?, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
          pageSize: androidx.compose.foundation.pager.PageSize?, beyondViewportPageCount: Int, pageSpacing: Float,
          verticalAlignment: androidx.compose.ui.Alignment.Vertical?, flingBehavior: androidx.compose.foundation.gestures.TargetedFlingBehavior?,
          userScrollEnabled: Boolean, reverseLayout: Boolean, key: ((Int) -> Any)?,
          pageNestedScrollConnection: androidx.compose.ui.input.nestedscroll.NestedScrollConnection?, pageContent: Any,
          composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        // Compose's own lambdas are called through their invoke: a cast to a function type checks the
        // arity and refuses them.
        @Suppress("UNCHECKED_CAST")
        val content: @Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit =
            if (pageContent is androidx.compose.runtime.internal.ComposableLambda) { page -> pageContent.invoke(this, page, currentComposer, 0) }
            else pageContent as @Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit
        val draw: @Composable () -> Unit = {
            val fling = flingBehavior ?: androidx.compose.foundation.pager.PagerDefaults.flingBehavior(state)
            val nested = pageNestedScrollConnection
                ?: androidx.compose.foundation.pager.PagerDefaults.pageNestedScrollConnection(state, androidx.compose.foundation.gestures.Orientation.Horizontal)
            androidx.compose.foundation.pager.HorizontalPager(
                state, modifier ?: Modifier, contentPadding ?: androidx.compose.foundation.layout.PaddingValues(),
                pageSize ?: androidx.compose.foundation.pager.PageSize.Fill, if (default(4)) 0 else beyondViewportPageCount,
                androidx.compose.ui.unit.Dp(if (default(5)) 0f else pageSpacing), verticalAlignment ?: androidx.compose.ui.Alignment.CenterVertically,
                fling, if (default(8)) true else userScrollEnabled, if (default(9)) false else reverseLayout, key, nested,
                pageContent = content
            )
        }
        @Suppress("UNCHECKED_CAST")
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }

    // home (providers2.TabRowContent's tabs): the pager as a readable @Composable calls it
    /** HorizontalPager of [state]'s pages, each drawn by [pageContent], its other parameters at their defaults. */
    @Composable
    fun j(state: androidx.compose.foundation.pager.PagerState, pageContent: @Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit) =
        androidx.compose.foundation.pager.HorizontalPager(state = state, pageContent = pageContent)
}
