/*
 * The same SnackbarHostState (material.ContentHolder) under the second package its callers name.
 */
package com.raltevo.android.vhbuildertools.snackbar

typealias ContentHolder = com.raltevo.android.vhbuildertools.material.ContentHolder
