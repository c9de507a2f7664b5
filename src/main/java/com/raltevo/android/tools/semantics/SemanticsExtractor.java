package com.raltevo.android.tools.semantics;

import android.annotation.SuppressLint;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.AppendedSemanticsElement;

import com.raltevo.android.tools.extraction.BaseExtractor;
import com.raltevo.android.vhbuildertools.a1.l;
import com.raltevo.android.vhbuildertools.a1.m;
import com.raltevo.android.vhbuildertools.b2.k;
import com.raltevo.android.vhbuildertools.q0.g;
import com.raltevo.android.vhbuildertools.t1.r0;
import com.raltevo.android.vhbuildertools.v1.c1;
import com.raltevo.android.vhbuildertools.v1.l1;
import com.raltevo.android.vhbuildertools.v1.v1;
import com.raltevo.android.vhbuildertools.v1.w0;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collects semantics only from AppendedSemanticsElement modifiers on the node's chain and merges
 * them into one object.
 */
public final class SemanticsExtractor extends BaseExtractor {

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public k extractSemantics(LayoutNode node) {
        w0 chain = node.g0;
        g modifiers = chain.f;
        k result = null;
        List modifierInfos;
        if (modifiers != null) {
            // Build the modifier info list by walking the chain from head to tail
            g infoVector = new g(new r0[modifiers.J]);
            l current = chain.e;
            int index = 0;
            while (current != null) {
                v1 tail = chain.d;
                // The walk stops at the tail, and the tail gets no entry.
                if (current == tail) {
                    break;
                }
                c1 coordinator = current.O;
                if (coordinator == null) {
                    // A chain node without a coordinator aborts extraction with an exception.
                    throw new IllegalArgumentException("getModifierInfo called on node with no coordinator");
                }
                l1 layer = coordinator.g0;
                l1 innerLayer = chain.b_3.g0;
                l next = current.M;
                // The inner layer is kept only for the last node before the tail, and only when
                // its coordinator differs from the tail's.
                if (!(next == tail && coordinator != next.O)) {
                    innerLayer = null;
                }
                if (layer == null) {
                    layer = innerLayer;
                }
                infoVector.c(new r0((m) modifiers.H[index], coordinator, layer));
                current = current.M;
                index++;
            }
            modifierInfos = infoVector.e();
        } else {
            modifierInfos = CollectionsKt.emptyList();
        }
        for (r0 modifierInfo : (List<r0>) modifierInfos) {
            m modifier = modifierInfo.a;
            if (modifier instanceof com.raltevo.android.vhbuildertools.b2.l) {
                AppendedSemanticsElement element = (AppendedSemanticsElement) (com.raltevo.android.vhbuildertools.b2.l) modifier;
                k merged = new k();
                // The flag is copied before the element's block runs on the new object.
                merged.I = element.b;
                element.c.invoke(merged);
                // The first match becomes the result and later ones are merged into it. Returns
                // null when no element matches.
                if (result == null) {
                    result = merged;
                } else {
                    result.i(merged);
                }
            }
        }
        return result;
    }

    @Override
    public int getType(){
        return TYPE_SEMANTICS;
    }
}
