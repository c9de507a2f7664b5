/*
 * Short and long button presses, each tied to integer code 1 or 2.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagButtonPressType(val code: Int) {
    SHORT_PRESS(1),
    LONG_PRESS(2)
}
