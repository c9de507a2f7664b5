package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.LsdkFeature

/**
 * Lets PermissionChecker gather permissions for each feature that is enabled.
 */
interface PermissionedFeature {
    val feature: LsdkFeature

    /** PermissionRequirement entries (PermissionChecker reads them as such). */
    val optionalPermissions: Set<*>

    val requiredPermissions: Set<*>
}
