/*
 * Three states of a distraction: started, ended or killed.
 */
package eu.obvavik.lsdk.api.models

enum class DistractionStatus {
    STARTED,
    ENDED,
    KILLED
}
