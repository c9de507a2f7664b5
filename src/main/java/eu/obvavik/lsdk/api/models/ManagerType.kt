/*
 * Enum whose only constant carries an identical string in type.
 */
package eu.obvavik.lsdk.api.models

enum class ManagerType(val type: String) {
    SMARTPHONE_CRASH("SMARTPHONE_CRASH")
}
