/* Android's View.OnAttachStateChangeListener under the shrunk name callbacks.ActionLambda casts to. */
package com.raltevo.android.vhbuildertools.attach

typealias AttachListener = android.view.View.OnAttachStateChangeListener
