/*
 * Stands in for Compose UI's LayoutNode (`androidx.compose.ui.node.a`), internal in the served library: a node
 * made with whether it is virtual and the constructor's default-argument mask as compiled code passes them, the
 * one member the copy `com.raltevo.android.vhbuildertools.state2.LocalProviderFactory` calls.
 */
package androidx.compose.ui.node

class a(val isVirtual: Boolean, defaults: Int, marker: Int)
