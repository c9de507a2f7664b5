/*
 * Lists the two origins a hybrid transition can have.
 */
package eu.obvavik.lsdk.api.models

enum class ProcessHybridTransitionSource {
    TRANSITION,
    EXTERNAL,
}
