package eu.obvavik.lsdk.api.models

/**
 * Types of ForceSync procedure
 */
enum class ForceSyncType { LSDK_START, PING, EXTERNAL }
