/*
 * Compose UI's node Owner (the interface AndroidComposeView implements) under the shrunk name v1.Owner.
 * The library keeps it Kotlin-internal, so the alias is internal to this module and reached with the
 * compiler's visibility suppression (as zc/p.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.v1

internal typealias Owner = androidx.compose.ui.node.Owner
