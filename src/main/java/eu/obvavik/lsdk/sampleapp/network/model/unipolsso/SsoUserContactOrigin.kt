/*
 * Carries only the integer id of the origin a contact references.
 */
package eu.obvavik.lsdk.sampleapp.network.model.unipolsso

data class SsoUserContactOrigin(
    val id: Int,
)
