package eu.obvavik.lsdk.utils

/**
 * Provides a name which should be used by the logger in the given context.
 */
val Any.loggableClassName: String
    get() = this.javaClass.canonicalName ?: this.javaClass.name

/**
 * Simple class name for this object.
 */
val Any.loggableSimpleClassName: String
    get() = this.javaClass.simpleName
