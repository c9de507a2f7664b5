/*
 * Measures a constraint-based layout. Each pass turns the incoming Constraints into width and
 * height values on the container's parent reference and decides whether the cached solver state
 * must be rebuilt. It then solves a root object, and that object's resulting size becomes the
 * layout size. A rebuild happens only when the measurer's K flag is set or the children's parent
 * data differ from the list kept from the last rebuild; otherwise only k.a is rerun over the
 * measurables. Two MutableStates are read at the start and end of measure, and placement is handed
 * to a block built from the container and the measurables.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class ConstraintLayoutMeasurePolicy(
    private val measureStartState: MutableState<*>,
    private val constraintContainer: com.raltevo.android.vhbuildertools.v2.w,
    private val constraintMeasurer: com.raltevo.android.vhbuildertools.v2.p,
    private val measureEndState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The value is discarded, but reading it inside measure makes Compose record the state as
        // a dependency of this measure pass, so a later write to it causes a remeasure.
        measureStartState.value // does not trigger a redraw
        val layoutParent = this
        val layoutDirection = layoutParent.layoutDirection

        // With a fixed width the value comes from maxWidth; otherwise a new instance starts from
        // f.i and its a field takes minWidth. For example, constraints 0..400 give a = 0, while an
        // exact 400 takes the fixed branch.
        val containerWidth =
            if (constraints.hasFixedWidth) {
                com.raltevo.android.vhbuildertools.a3.f.b(constraints.maxWidth)
            } else {
                com.raltevo.android.vhbuildertools.a3.f(com.raltevo.android.vhbuildertools.a3.f.i).apply {
                    val minWidth = constraints.minWidth
                    if (minWidth >= 0) a = minWidth
                }
            }

        val constraintSet = constraintContainer.e
        constraintSet.f.e0 = containerWidth

        // Height follows the same rule as width, using hasFixedHeight, maxHeight and minHeight.
        val containHeight =
            if (constraints.hasFixedHeight) {
                com.raltevo.android.vhbuildertools.a3.f.b(constraints.maxHeight)
            } else {
                com.raltevo.android.vhbuildertools.a3.f(com.raltevo.android.vhbuildertools.a3.f.i).apply {
                    val minHeight = constraints.minHeight
                    if (minHeight >= 0) a = minHeight
                }
            }

        val parentReference = constraintSet.f
        parentReference.f0 = containHeight

        // Both parent dimensions are applied to the root, with index 0 for width and 1 for height;
        // the same two calls are repeated after root.s0 is cleared in the rebuild path.
        val root = constraintContainer.a_3
        parentReference.e0.a(root, 0)
        parentReference.f0.a(root, 1)

        constraintSet.m = constraints
        // b is false only when the layout direction is Rtl.
        constraintSet.b = layoutDirection != LayoutDirection.Rtl

        // These three collections of the container are emptied on every pass, whether or not the
        // solver state is rebuilt.
        constraintContainer.b.clear()
        constraintContainer.c.clear()
        constraintContainer.d_3.clear()

        val previousData = constraintMeasurer.M
        // The per-index comparison runs only when the sizes match, because || stops at the size
        // check, so previousData[index] cannot go out of range. A child whose parentData is not a
        // v2.l compares as null. Example: three children against two stored entries is dirty
        // without any per-index check.
        val isDirty = constraintMeasurer.K || measurables.size != previousData.size ||
            measurables.indices.any { index ->
                (measurables[index].parentData as? com.raltevo.android.vhbuildertools.v2.l) != previousData[index]
            }

        if (isDirty) {
            // reset the solver state and rebuild it from the current children
            val references = constraintSet.c
            // D() is called on each existing reference's b() before the map is cleared; then only
            // the parent reference is put back, under a3.o.k.
            for (key in references.keys) {
                references[key]!!.b().D()
            }
            references.clear()
            references[com.raltevo.android.vhbuildertools.a3.o.k] = parentReference
            val helperReferences = constraintSet.d
            helperReferences.clear()
            constraintSet.e.clear()
            constraintSet.h.clear()
            constraintSet.j = true

            // The stored parent data list is emptied before J.c runs with the measurables, the
            // measurer and the constraint set.
            previousData.clear()

            constraintMeasurer.J.c(
                Unit,
                constraintMeasurer.L,
                com.raltevo.android.vhbuildertools.z.r(measurables, constraintMeasurer, constraintSet, 4)
            )

            // K is cleared after the call, so the next pass rebuilds only if K is set again or the
            // children's parent data change.
            constraintMeasurer.K = false
            com.raltevo.android.vhbuildertools.v2.k.a(constraintSet, measurables)

            // Clearing root.s0 drops whatever it held, so both parent dimensions are applied to
            // root again right after.
            root.s0.clear()
            parentReference.e0.a(root, 0)
            parentReference.f0.a(root, 1)

            // A helper reference whose s() is not null is attached to the reference under the same
            // key; constraintSet.b(key) supplies that reference when the map has none.
            for (key in helperReferences.keys) {
                val barrierWidget = helperReferences[key]!!.s()
                if (barrierWidget != null) {
                    (references[key] ?: constraintSet.b(key)).a(barrierWidget)
                }
            }
            for (key in references.keys) {
                val reference = references[key]!!
                if (reference !== parentReference && reference.c() is com.raltevo.android.vhbuildertools.a3.g) {
                    val group = (reference.c() as com.raltevo.android.vhbuildertools.a3.g).s()
                    if (group != null) {
                        (references[key] ?: constraintSet.b(key)).a(group)
                    }
                }
            }
            // Every reference except the parent gets its key as k0 and W set to null, and is then
            // passed to root.U; the parent reference is instead given root through a. This loop
            // runs before the helper loop below, which looks keys up with !!, so every entry in a
            // helper's m0 must already be a key in references or that loop throws.
            for (key in references.keys) {
                val reference = references[key]!!
                if (reference !== parentReference) {
                    val widget = reference.b()
                    widget.k0 = reference.key.toString()
                    widget.W = null
                    if (reference.c() is com.raltevo.android.vhbuildertools.b3.h) {
                        reference.apply()
                    }
                    root.U(widget)
                } else {
                    reference.a(root)
                }
            }

            for (key in helperReferences.keys) {
                val reference = helperReferences[key]!!
                // apply runs for every helper whether or not s() is null; only helpers with a
                // non-null s() first collect their referenced widgets.
                if (reference.s() != null) {
                    for (ref in reference.m0) {
                        val widget = references[ref]
                        reference.s().U(widget!!.b())
                    }
                    reference.apply()
                } else {
                    reference.apply()
                }
            }

            // Group references collect the b() of each entry in m0. Entries found in references
            // are used through the map, entries missing from it but of type a3.h are used
            // directly, and any other entry is only printed and skipped.
            for (key in references.keys) {
                val reference = references[key]!!
                if (reference !== parentReference && reference.c() is com.raltevo.android.vhbuildertools.a3.g) {
                    val group = reference.c() as com.raltevo.android.vhbuildertools.a3.g
                    val groupWidget = group.s()
                    if (groupWidget != null) {
                        for (ref in group.m0) {
                            val widget = references[ref]
                            if (widget != null) {
                                groupWidget.U(widget.b())
                            } else if (ref is com.raltevo.android.vhbuildertools.a3.h) {
                                groupWidget.U(ref.b())
                            } else {
                                println("couldn't find reference for $ref")
                            }
                        }
                        reference.apply()
                    }
                }
            }
            // A last apply on every reference, the parent included; widgets with a non-null key
            // also get that key as l_3.
            for (key in references.keys) {
                val reference = references[key]!!
                reference.apply()
                val widget = reference.b()
                if (widget != null && key != null) {
                    widget.l_3 = key.toString()
                }
            }
        } else {
            // When nothing changed, only k.a is run again with the current measurables, and the
            // references and widgets built earlier are kept.
            com.raltevo.android.vhbuildertools.v2.k.a(constraintSet, measurables)
        }

        // The root gets the max constraints, not the min. After that F0 and the static q are set,
        // and Z runs with F0 and zeros.
        root.R(constraints.maxWidth)
        root.M(constraints.maxHeight)
        root.t0.O(root)
        // 257: standard optimization level of the solver
        root.F0 = 257
        com.raltevo.android.vhbuildertools.w2.d.q = root.b0(512)
        root.Z(root.F0, 0, 0, 0, 0, 0, 0)

        // The size is read from root.r() and root.l() after Z has run, so it reflects that call.
        val layoutSize = IntSize(root.r(), root.l())

        // Read for the same reason as measureStartState, so this measure pass depends on this
        // state too.
        measureEndState.value

        // Measure only fixes the size; the children are placed later, in the block built by z4.s
        // from the container and the measurables.
        return layoutParent.layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = com.raltevo.android.vhbuildertools.z4.s(12, constraintContainer, measurables)
        )
    }
}
