/*
 * Tampering kinds with integer values NONE 0, ALARM 1 and EXIT_ALARM 2.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagTamperingType(val value: Int) {
    NONE(0),
    ALARM(1),
    EXIT_ALARM(2),
}
