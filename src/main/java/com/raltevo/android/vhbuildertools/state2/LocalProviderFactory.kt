/*
 * Supplies default values as a no-argument function whose factoryIndex selects what invoke
 * returns. The companion holds one shared instance for each index from 0 to 29 except 11. Results
 * are nulls, Unit, false, 0f, fresh maps or holders, layout nodes from createLayoutNode, or a
 * choreographer-backed dispatcher, while the remaining indexes pass a local's name to a fail
 * helper. Container cases allocate on every call, so callers never share them.
 */
package com.raltevo.android.vhbuildertools.state2

import android.graphics.PathMeasure
import android.os.Looper
import android.view.Choreographer
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.dispatching.DispatcherHolder
import com.raltevo.android.vhbuildertools.graphics.PathMeasureHolder
import com.raltevo.android.vhbuildertools.input.FocusStateFactory
import com.raltevo.android.vhbuildertools.input.PointerStateFactory
import com.raltevo.android.vhbuildertools.lambda2.ChoreographerDispatcher
import com.raltevo.android.vhbuildertools.lambda2.ChoreographerFrameLoop
import com.raltevo.android.vhbuildertools.lambda2.CompositionLocalsHolder
import com.raltevo.android.vhbuildertools.platform.LocalProviderErrors
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import kotlin.jvm.internal.Lambda

class LocalProviderFactory(val factoryIndex: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * PainterCacheFactory (index 5) produces a PointerStateFactory, and ClassicFactory (index 6)
     * produces a FocusStateFactory. Index 11 has no shared instance, though invoke and
     * createLayoutNode handle it.
     */
    companion object {
        val StateMapFactory = LocalProviderFactory(0)
        val NullFactory1 = LocalProviderFactory(1)
        val NullFactory2 = LocalProviderFactory(2)
        val PathMeasureFactory = LocalProviderFactory(3)
        val UnitFactory = LocalProviderFactory(4)
        val PainterCacheFactory = LocalProviderFactory(5)
        val ClassicFactory = LocalProviderFactory(6)
        val NullFactory7 = LocalProviderFactory(7)
        val NullFactory8 = LocalProviderFactory(8)
        val NodeFactory9 = LocalProviderFactory(9)
        val NullFactory10 = LocalProviderFactory(10)
        val NodeFactory12 = LocalProviderFactory(12)
        val NodeFactory13 = LocalProviderFactory(13)
        val FalseFactory = LocalProviderFactory(14)
        val ZeroFloatFactory = LocalProviderFactory(15)
        val LocalConfigurationProvider = LocalProviderFactory(16)
        val LocalContextProvider = LocalProviderFactory(17)
        val LocalImageVectorCacheProvider = LocalProviderFactory(18)
        val LocalLifecycleOwnerProvider = LocalProviderFactory(19)
        val LocalSavedStateRegistryOwnerProvider = LocalProviderFactory(20)
        val LocalViewProvider = LocalProviderFactory(21)
        val ChoreographerDispatcherFactory = LocalProviderFactory(22)
        val NullFactory23 = LocalProviderFactory(23)
        val NullFactory24 = LocalProviderFactory(24)
        val LocalAutofillTreeProvider = LocalProviderFactory(25)
        val LocalClipboardManagerProvider = LocalProviderFactory(26)
        val LocalDensityProvider = LocalProviderFactory(27)
        val LocalFocusManagerProvider = LocalProviderFactory(28)
        val LocalFontFamilyResolverProvider = LocalProviderFactory(29)
    }

    /**
     * Indexes 9 and 11 build PlainLayoutNode(true, 2, 0). Any other index, which from invoke means
     * 13, builds PlainLayoutNode(false, 3, 0).
     */
    fun createLayoutNode(): androidx.compose.ui.node.PlainLayoutNode {
        return when (factoryIndex) {
            9 -> androidx.compose.ui.node.PlainLayoutNode(true, 2, 0)
            11 -> androidx.compose.ui.node.PlainLayoutNode(true, 2, 0)
            else -> androidx.compose.ui.node.PlainLayoutNode(false, 3, 0)
        }
    }

    override fun invoke(): Any? {
        return when (factoryIndex) {
            // A fresh LinkedHashMap on each call keeps separate StateHolder instances from sharing
            // entries.
            0 -> StateHolder(LinkedHashMap())
            // Indexes 1, 2, 7, 8, 10, 23 and 24 all yield null.
            1 -> null
            2 -> null
            3 -> PathMeasureHolder(PathMeasure())
            4 -> Unit
            5 -> PointerStateFactory()
            6 -> FocusStateFactory()
            7 -> null
            8 -> null
            9 -> createLayoutNode()
            10 -> null
            11 -> createLayoutNode()
            12 -> LinkedHashMap<Object, Object>()
            13 -> createLayoutNode()
            14 -> false
            15 -> 0f
            // Indexes 16 to 21 pass the local's name to LocalProviderErrors.fail, and whatever
            // that returns becomes the result.
            16 -> LocalProviderErrors.fail("LocalConfiguration")
            17 -> LocalProviderErrors.fail("LocalContext")
            18 -> LocalProviderErrors.fail("LocalImageVectorCache")
            19 -> LocalProviderErrors.fail("LocalLifecycleOwner")
            20 -> LocalProviderErrors.fail("LocalSavedStateRegistryOwner")
            21 -> LocalProviderErrors.fail("LocalView")
            22 -> {
                // Off the main thread, the choreographer is fetched on the main dispatcher.
                val choreographer = if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Choreographer.getInstance returns the choreographer for the calling thread's
                    // looper, so it is called directly only on the main thread.
                    Choreographer.getInstance()
                } else {
                    // runBlocking blocks this thread until ChoreographerFrameLoop finishes on
                    // DispatcherHolder.dispatcher, and its result is cast to Choreographer.
                    CoroutineLauncher.runBlocking(DispatcherHolder.dispatcher, ChoreographerFrameLoop(null)) as Choreographer
                }
                // The handler is always created for the main looper, even when this code runs on
                // another thread.
                val dispatcher = ChoreographerDispatcher(choreographer, ComposeHelpers.createHandler(Looper.getMainLooper()))
                // The value returned is the dispatcher combined through plus with its own
                // contextElement, not the bare dispatcher.
                dispatcher.plus(dispatcher.contextElement)
            }
            23 -> null
            24 -> null
            // Indexes 25 to 28 use CompositionLocalsHolder.fail. The else branch covers index 29
            // and also any index outside the handled range, such as 30 or -1.
            25 -> CompositionLocalsHolder.fail("LocalAutofillTree")
            26 -> CompositionLocalsHolder.fail("LocalClipboardManager")
            27 -> CompositionLocalsHolder.fail("LocalDensity")
            28 -> CompositionLocalsHolder.fail("LocalFocusManager")
            else -> CompositionLocalsHolder.fail("LocalFontFamilyResolver")
        }
    }
}
