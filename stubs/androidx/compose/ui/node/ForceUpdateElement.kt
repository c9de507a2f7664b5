/*
 * Compose UI's ForceUpdateElement: a modifier element wrapping another one, so the node chain updates the
 * wrapped element's node in place even where the two are equal. The served ui 1.7.6 has no such class;
 * this plain stand-in keeps the wrapped element as `b`, the name the node chain's helpers
 * (androidx.compose.ui.node.b) read it under.
 */
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

class ForceUpdateElement(@JvmField val b: Modifier.Element) : Modifier.Element
