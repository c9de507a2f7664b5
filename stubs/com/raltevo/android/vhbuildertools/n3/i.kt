/* Library short name: `n3.i` is androidx ContextCompat; `r` is startForegroundService. */
package com.raltevo.android.vhbuildertools.n3

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

object i {
    fun r(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
