/*
 * Accompanist's runtime-permission state (served com.google.accompanist:accompanist-permissions)
 * under the release build's shrunk package h8: g and PermissionHandle are one permission's state,
 * a its permission name, c() asks for it, isGranted() reads its status.
 */

package com.raltevo.android.vhbuildertools.h8

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted as grantedStatus

typealias g = PermissionState
typealias PermissionHandle = PermissionState

val PermissionState.a: String get() = permission

fun PermissionState.c() = launchPermissionRequest()

fun PermissionState.isGranted(): Boolean = status.grantedStatus
