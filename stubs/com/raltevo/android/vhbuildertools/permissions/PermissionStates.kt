/*
 * Accompanist's runtime-permission states (served com.google.accompanist:accompanist-permissions)
 * under the readable names a later pass gave the shrunk h8 classes: PermissionHandle and
 * PermissionEntry are one permission's state (value / getPermission() its name, request() asks for
 * it, isGranted() reads its status); PermissionState and GrantedPermissionState the state of several
 * (isGranted once all are granted, getPermissions() each one's state).
 */
package com.raltevo.android.vhbuildertools.permissions

import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted as grantedStatus

typealias PermissionHandle = com.google.accompanist.permissions.PermissionState
typealias PermissionEntry = com.google.accompanist.permissions.PermissionState
typealias PermissionState = MultiplePermissionsState
typealias GrantedPermissionState = MultiplePermissionsState

val PermissionHandle.value: String get() = permission

fun PermissionHandle.getPermission(): String = permission

fun PermissionHandle.request() = launchPermissionRequest()

fun PermissionHandle.isGranted(): Boolean = status.grantedStatus

val GrantedPermissionState.isGranted: Boolean get() = allPermissionsGranted

fun GrantedPermissionState.getPermissions() = permissions
