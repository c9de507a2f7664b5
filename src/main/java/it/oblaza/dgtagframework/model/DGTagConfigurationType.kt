/*
 * Enumerates two configuration kinds, each paired with a fixed string value.
 */
package it.oblaza.dgtagframework.model

enum class DGTagConfigurationType(val value: String) {
    DB_SENSITIVITY("dbSensitivity"),
    CRASH_PARAMETERS("crashParameters")
}
