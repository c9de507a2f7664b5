/*
 * Marks classes and functions as experimental, so callers must opt in. BINARY retention keeps the
 * marker in compiled output but does not expose it to runtime reflection.
 */
package eu.obvavik.lsdk.api.experimental

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@RequiresOptIn("This API is experimental. It may be changed in the future without notice and shouldn't be used in production.")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalApi
