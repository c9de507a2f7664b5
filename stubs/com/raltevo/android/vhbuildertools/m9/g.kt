/*
 * Static helpers of several libraries merged under the release build's shrunk name m9.g:
 * n = the view-model factory a screen's owner uses (the activity's own default factory, which its
 * injected base class makes from the app graph), j = navigation-compose's NavGraphBuilder.composable,
 * z = WindowCompat.setDecorFitsSystemWindows, y = Room's DBUtil.query (no cancellation signal).
 */
@file:Suppress("UNCHECKED_CAST")

package com.raltevo.android.vhbuildertools.m9

import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.room.RoomDatabase
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object g {
    /** The factory for [owner]'s view models: the hosting activity's default one, else the owner's. */
    @JvmStatic
    fun n(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory {
        var context: Context? = null
        val read: @Composable () -> Unit = { context = LocalContext.current }
        (read as (Composer, Int) -> Unit)(composer, 0)
        var host = context
        while (host is ContextWrapper && host !is HasDefaultViewModelProviderFactory) host = host.baseContext
        return (host as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
    }

    /**
     * composable(route, arguments) { entry -> content }: [content] is the compiled
     * (AnimatedContentScope, NavBackStackEntry, Composer, Int) lambda; bit 1 of [defaults] leaves the
     * arguments empty.
     */
    @JvmStatic
    fun j(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, defaults: Int) {
        // A composable lambda implements every arity, so Kotlin's function cast (which reads its
        // arity as 2) refuses it: it is called through its own four-argument invoke.
        val body: (Any?, Any?, Composer, Int) -> Any? = if (content is ComposableLambda) content::invoke
            else (content as Function4<Any?, Any?, Any?, Any?, Any?>)::invoke
        val args = if (defaults and 2 != 0) emptyList() else arguments ?: emptyList()
        builder.composable(route, args) { entry ->
            body(this, entry, androidx.compose.runtime.currentComposer, 0)
        }
    }

    @JvmStatic fun z(window: Window, decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)

    @JvmStatic fun y(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): android.database.Cursor =
        dbQuery(db, query, maybeCopy, null)
}
