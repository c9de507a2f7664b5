/* androidx.lifecycle's Lifecycle.State under the later readable name LifecycleState. */
package com.raltevo.android.vhbuildertools.lifecycle

import androidx.lifecycle.Lifecycle

typealias LifecycleState = Lifecycle.State
