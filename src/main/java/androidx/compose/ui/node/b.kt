/*
 * Holds a shared SentinelNode with all flag bits set (-1) and a function that rates two modifier
 * elements: 2 if equal, 1 if CoroutineLauncher.isSameKind matches them directly or through a
 * ForceUpdateElement's b, else 0.
 */
@file:JvmName("b")

package androidx.compose.ui.node

import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.node.SentinelNode
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

@JvmField
val a: SentinelNode = SentinelNode().apply { flags = -1 }

fun a(first: Modifier.Element, second: Modifier.Element): Int {
    return if (first == second) {
        2
    } else if (CoroutineLauncher.isSameKind(first, second) ||
        first is ForceUpdateElement && CoroutineLauncher.isSameKind(first.b, second)
    ) {
        1
    } else {
        0
    }
}
