/* activity-compose's default layout params for setContent's ComposeView (wrap content) under the release build's shrunk name lambda.j.a. */
package com.raltevo.android.vhbuildertools.lambda

import android.view.ViewGroup

object j {
    @JvmField val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
