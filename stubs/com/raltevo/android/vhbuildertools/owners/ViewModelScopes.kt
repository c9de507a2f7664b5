/*
 * navigation-compose's back-stack-entry providers under the release build's merged name owners.ViewModelScopes:
 * provideSaveableState stands in for its SaveableStateProvider, which the served 2.8.5 keeps private. It does
 * the same plain work over the served pieces: the entry's BackStackEntryIdViewModel (Kotlin-internal, reached
 * with the compiler's visibility suppression as z4/o.kt does) keeps a stable id and a reference to the holder,
 * and the content runs under the holder's saveable state for that id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.owners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.BackStackEntryIdViewModel
import java.lang.ref.WeakReference

object ViewModelScopes {
    /** Runs [content] with the saveable state [saveableStateHolder] keeps for the current back-stack entry. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun provideSaveableState(
        saveableStateHolder: SaveableStateHolder, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int
    ) {
        val body: @Composable () -> Unit = {
            val idViewModel = viewModel<BackStackEntryIdViewModel>()
            // The view model clears the holder's state for its id when the entry goes for good.
            idViewModel.saveableStateHolderRef = WeakReference(saveableStateHolder)
            saveableStateHolder.SaveableStateProvider(idViewModel.id, content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
