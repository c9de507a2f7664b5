/*
 * Severity codes rise from safe 0 to dangerous 3; unknown is -1.
 */
package it.oblaza.dgtagframework.model

enum class DBEventSeverityLevel(val code: Int) {
    safe(0),
    incautious(1),
    risky(2),
    dangerous(3),
    unknown(-1)
}
