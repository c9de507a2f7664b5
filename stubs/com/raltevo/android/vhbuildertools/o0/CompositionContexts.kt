/*
 * Compose runtime's CompositionContext (also under ParentCompositionContext, the name a later pass gave
 * the same class) and IntState, under the o0 package names lambdas4.ReviewRequestLambda imports.
 */
package com.raltevo.android.vhbuildertools.o0

typealias CompositionContext = androidx.compose.runtime.CompositionContext
typealias ParentCompositionContext = androidx.compose.runtime.CompositionContext
typealias IntState = androidx.compose.runtime.IntState
