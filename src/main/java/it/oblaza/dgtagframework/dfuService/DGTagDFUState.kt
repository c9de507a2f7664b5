/*
 * Stages of a firmware update, reported to the service delegate through dfuStateDidChange.
 */
package it.oblaza.dgtagframework.dfuService

enum class DGTagDFUState {
    connecting,
    connected,
    starting,
    started,
    enablingDfuMode,
    uploading,
    validating,
    disconnecting,
    disconnected,
    completed,
    aborted
}
