package eu.obvavik.lsdk.utils

/**
 * Annotation that forces the LSDK Library to keep Class Metadata.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class KeepMetadata()
