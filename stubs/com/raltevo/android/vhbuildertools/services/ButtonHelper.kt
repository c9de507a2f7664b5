/*
 * Plain stand-in for Adobe Target's preview states (not served: the Adobe SDK is refused by the registries),
 * under the release build's merged name services.ButtonHelper.
 */
package com.raltevo.android.vhbuildertools.services

class ButtonHelper {
    enum class TargetPreview { PREVIEW_SHOWN }
}
