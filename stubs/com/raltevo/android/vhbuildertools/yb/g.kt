/*
 * Static helpers of several libraries merged under the release build's shrunk name yb.g:
 * Z = lifecycle-viewmodel's viewModelScope; w = Play services' Preconditions.checkNotEmpty (message first);
 * O = Room's CursorUtil.getColumnIndexOrThrow.
 */
package com.raltevo.android.vhbuildertools.yb

import android.database.Cursor
import androidx.lifecycle.ViewModel
import androidx.room.util.getColumnIndexOrThrow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object g {
    @JvmStatic fun Z(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
    @JvmStatic fun w(message: String, value: String?): String =
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(value, message)

    @JvmStatic fun O(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
