/*
 * Stands in for Compose UI's LayoutNode (`androidx.compose.ui.node.a` in the release build), internal in the served
 * library: a node made with whether it is virtual and the constructor's default-argument mask as compiled code passes
 * them, the one member the copy `com.raltevo.android.vhbuildertools.state2.LocalProviderFactory` calls. Under its own
 * name, as Kotlin lets no class `a` stand beside the node-chain helpers' `a` (`src/main/java/androidx/compose/ui/node/b.kt`).
 */
package androidx.compose.ui.node

class PlainLayoutNode(val isVirtual: Boolean, defaults: Int, marker: Int)
