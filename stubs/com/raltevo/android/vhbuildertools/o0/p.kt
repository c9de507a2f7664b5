/*
 * Compose runtime under the release build's shrunk names: o0.k and o0.p (and the readable names a
 * later pass gave it: o0/runtime/compose Composer and ComposerImpl, TripTask.Composer) are all
 * androidx.compose.runtime.Composer. The shrunk members the decompiled composables call are
 * extensions here, each handing on to the Composer member the call shape implies. Callers import
 * com.raltevo.android.vhbuildertools.o0.*.
 */
@file:Suppress("unused", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.o0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias k = Composer
typealias p = Composer
typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer

/** The applier; `is o0.d` is the decompiled "valid applier" check. */
typealias d<T> = Applier<T>

// groups
fun Composer.U(key: Int) = startReplaceableGroup(key)
/** Ends the current group; true ends a node started with [n] or [X]. */
fun Composer.u(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.V(key: Int): Composer = startRestartGroup(key)
fun Composer.w(): ScopeUpdateScope? = endRestartGroup()
fun Composer.S(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
fun Composer.Q() = startDefaults()
fun Composer.v() = endDefaults()
fun Composer.B(): Boolean = defaultsInvalid
fun Composer.C(): Boolean = skipping
fun Composer.O() = skipToGroupEnd()

// nodes
fun Composer.X() = startReusableNode()
/** [factory] is a node constructor, such as v1.h.b. */
fun Composer.n(factory: Any?) = createNode(factory as () -> Any?)
fun Composer.i0() = useNode()
val Composer.O: Boolean get() = inserting
val Composer.a: Applier<*> get() = applier
val Composer.a_3: Applier<*> get() = applier
val Composer.P: Int get() = compoundKeyHash
fun Composer.o(): CompositionLocalMap = currentCompositionLocalMap

// slots
fun Composer.E(): Any? = rememberedValue()
fun Composer.g0(value: Any?) = updateRememberedValue(value)
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.d(value: Float): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)

/** The restart block of a recompose scope, set as the decompiled `scope.d = lambda`. */
var ScopeUpdateScope.d: Function2<*, *, *>?
    get() = null
    set(block) { updateScope(block as (Composer, Int) -> Unit) }

// the same members under the readable names a later renaming pass gave them
fun Composer.end(isNode: Boolean) = u(isNode)
fun Composer.endGroup(isNode: Boolean) = u(isNode)
fun Composer.beginGroup(key: Int) = startReplaceableGroup(key)
fun Composer.startGroup(key: Int) = startReplaceableGroup(key)
fun Composer.isSkipping(): Boolean = skipping
fun Composer.getSkipping(): Boolean = skipping
fun Composer.canSkip(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.hasChanged(value: Any?): Boolean = changed(value)
fun Composer.getCachedValue(): Any? = rememberedValue()
fun Composer.rememberedSlot(): Any? = rememberedValue()
fun Composer.nextSlot(): Any? = rememberedValue()
fun Composer.setCachedValue(value: Any?) = updateRememberedValue(value)
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentCompositionLocalScope(): CompositionLocalMap = currentCompositionLocalMap
val Composer.compoundHash: Int get() = compoundKeyHash
fun Composer.startReusable() = startReusableNode()
fun Composer.createNodeWith(factory: Any?) = createNode(factory as () -> Any?)
fun Composer.useExistingNode() = useNode()
/** Set false while a reused node's properties are updated (disableReusing), true after. */
var Composer.reusing: Boolean
    get() = false
    set(value) { if (value) enableReusing() else disableReusing() }

typealias h1<T> = androidx.compose.runtime.MutableState<T>
typealias n3<T> = androidx.compose.runtime.State<T>
typealias n2 = androidx.compose.runtime.SkippableUpdater<Any>
typealias Applier = androidx.compose.runtime.Applier<*>
typealias SkippableUpdater = androidx.compose.runtime.SkippableUpdater<Any>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
