/* Compose runtime's DisposableEffectResult under the name the merged lambda.MultiLambda gives it. */
package com.raltevo.android.vhbuildertools.runtime

typealias EffectResult = androidx.compose.runtime.DisposableEffectResult
