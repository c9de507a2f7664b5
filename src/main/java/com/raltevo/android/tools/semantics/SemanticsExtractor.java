/*
 * Builds a node's semantics from its ModifierInfo list instead of walking its modifier node chain.
 * Only AppendedSemanticsElement modifiers count: each gets its own configuration with the
 * element's merge flag and has its properties function run on it. The first becomes the result and
 * the rest are collapsed into it in list order. With no such modifier the result is null, which
 * the map builder takes as no semantics.
 */
package com.raltevo.android.tools.semantics;

import android.annotation.SuppressLint;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsModifier;

import com.raltevo.android.tools.extraction.BaseExtractor;

import java.util.List;

public final class SemanticsExtractor extends BaseExtractor {

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public SemanticsConfiguration extractSemantics(LayoutNode node) {
        SemanticsConfiguration result = null;
        // The node's own ModifierInfo list: each modifier with its coordinator and layer.
        List<ModifierInfo> modifierInfos = node.getModifierInfo();
        for (ModifierInfo modifierInfo : modifierInfos) {
            Modifier modifier = modifierInfo.getModifier();
            if (modifier instanceof AppendedSemanticsElement) {
                AppendedSemanticsElement element = (AppendedSemanticsElement) (SemanticsModifier) modifier;
                SemanticsConfiguration merged = new SemanticsConfiguration();
                merged.setMergingSemanticsOfDescendants(element.getMergeDescendants());
                element.getProperties().invoke(merged);
                // Later elements are merged into the first through collapsePeer instead of
                // replacing it.
                if (result == null) {
                    result = merged;
                } else {
                    result.collapsePeer$ui_release(merged);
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
