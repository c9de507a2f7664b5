/*
 * Nests configuration key strings by category, reachable without creating any instance.
 */
package it.oblaza.dgtagframework.model

class DGTagConfigurationKeys {

    class DBSensitivity {
        companion object {
            val sensitivityLevel: String = "sensitivity_level"
        }
    }
}
