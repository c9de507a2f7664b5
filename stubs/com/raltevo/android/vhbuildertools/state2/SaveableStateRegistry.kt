/* Compose runtime-saveable's SaveableStateRegistry under the package name lambdas4.ReviewRequestLambda imports. */
package com.raltevo.android.vhbuildertools.state2

typealias SaveableStateRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry
