/*
 * Crash classes, coded 0 for none, 1 minicrash, 2 crash.
 */
package it.oblaza.dgtagframework.model

enum class DGTCrashType(val code: Int) {
    NO_CRASH(0),
    MINICRASH(1),
    CRASH(2)
}
