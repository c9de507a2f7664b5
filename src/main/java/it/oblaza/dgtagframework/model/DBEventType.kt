/*
 * Event kinds: braking, acceleration, two cornering variants, and unknown.
 */
package it.oblaza.dgtagframework.model

enum class DBEventType {
    hard_brake,
    strong_acceleration,
    cornering_R,
    cornering_L,
    unknown
}
