/*
 * Stand-in for Compose UI's AndroidViewHolder, the view group that hosts an Android view in a
 * composition: its drawing flag is private in the served library. With what the merged
 * lambda.MultiLambda reads: the hosted view and the flag raised while it is drawn.
 */
package com.raltevo.android.vhbuildertools.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class InteropViewHolder(context: Context) : ViewGroup(context) {
    abstract val view: View
    var isDrawing: Boolean = false
}
