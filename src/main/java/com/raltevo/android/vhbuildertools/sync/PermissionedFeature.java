package com.raltevo.android.vhbuildertools.sync;

import eu.obvavik.lsdk.api.models.LsdkFeature;

import java.util.Set;

/**
 * Lets PermissionChecker gather permissions for each feature that is enabled.
 */
public interface PermissionedFeature {
    LsdkFeature getFeature();

    Set getOptionalPermissions();

    Set getRequiredPermissions();
}
