/*
 * Three timeout presets, short, medium and long, holding 20, 40 and 60.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class TimeoutLength(val timeout: Int) {
    short(20),
    medium(40),
    long(60)
}
