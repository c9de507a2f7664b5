package eu.obvavik.lsdk.api.models

/**
 * Loading statuses for Force sync procedure
 */
enum class ForceSyncLoadingStatus { FAILED_ALREADY_PROCESSING, STARTED, FAILED, COMPLETED }
