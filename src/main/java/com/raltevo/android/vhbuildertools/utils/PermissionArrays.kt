package com.raltevo.android.vhbuildertools.utils

import com.raltevo.android.vhbuildertools.sync.PermissionRequirement

/** The Android permission names of these requirements, as the SDK's public API returns them. */
fun Set<PermissionRequirement>.toPermissionArray(): Array<String> = map { it.permission }.toTypedArray()
