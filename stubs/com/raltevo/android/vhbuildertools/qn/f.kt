/*
 * Composer call sequences the release build's shrinker outlined into qn.f, each the same calls in
 * the same order: s sets the compound key hash on a new or changed node, t/u run a layout's
 * materialized modifier then open its content group(s), x closes groups (true closes a node), h opens
 * two groups and reads the slot, g remembers a new MutableInteractionSource; c is the step of a
 * data class's hashCode over a packed Long field ((hash of value + hash so far) * multiplier), v the
 * step of its toString over a packed colour.
 */
package com.raltevo.android.vhbuildertools.qn

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.u

object f {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(hash: Int, composer: Composer, value: Int, block: Any?) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block as Any?.(Int) -> Unit)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun t(changed: Int, materialized: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (materialized as Function3<Any?, Any?, Any?, Any?>).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    @JvmStatic
    fun u(changed: Int, materialized: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int, key2: Int) {
        t(changed, materialized, updater, composer, key)
        composer.startReplaceableGroup(key2)
    }

    @JvmStatic
    fun x(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        composer.u(first)
        composer.u(second)
        composer.u(third)
        composer.u(fourth)
    }

    @JvmStatic
    fun h(composer: Composer, key: Int, key2: Int): Any? {
        composer.startReplaceableGroup(key)
        composer.startReplaceableGroup(key2)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun g(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    @JvmStatic
    fun c(value: Long, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier

    /** The step of a generated toString over a packed colour: its text, then the next field's label. */
    @JvmStatic
    fun v(color: Long, builder: StringBuilder, label: String) {
        builder.append(androidx.compose.ui.graphics.Color(color.toULong()).toString()).append(label)
    }

    // home: t for a materializer held as Compose's ComposableLambda (as androidx.compose.ui.layout.a.l hands it
    // on): called through its own invoke, since a cast to Function3 checks the lambda's arity and refuses it.
    @JvmStatic
    fun t(changed: Int, materialized: androidx.compose.runtime.internal.ComposableLambda, updater: Any?, composer: Composer, key: Int) {
        materialized.invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
