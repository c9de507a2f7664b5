/* AndroidX Lifecycle's LifecycleOwner and Lifecycle.Event under the package the merged lambda.MultiLambda names. */
package com.raltevo.android.vhbuildertools.common

typealias LifecycleOwner = androidx.lifecycle.LifecycleOwner
typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
