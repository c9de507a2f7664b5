package com.raltevo.android.tools.layout;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.node.LayoutNode;

import com.raltevo.android.tools.extraction.BaseExtractor;
import com.raltevo.android.vhbuildertools.a1.l;
import com.raltevo.android.vhbuildertools.b2.k;
import com.raltevo.android.vhbuildertools.v1.m;
import com.raltevo.android.vhbuildertools.v1.u1;
import com.raltevo.android.vhbuildertools.v1.w0;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks modifier nodes whose kind mask overlaps a type flag and lets every u1 node write into a
 * single semantics object.
 */
public final class LayoutExtractor extends BaseExtractor {

    public final int getAggregateMask(@NonNull l node) {
        return node.K;
    }

    public final l getTailNode(@NonNull w0 chain) {
        return chain.d;
    }

    public final l getHeadNode(@NonNull w0 chain) {
        return chain.e;
    }

    public final int getKindMask(@NonNull l node) {
        return node.J;
    }


    public final l getPreviousNode(@NonNull l node) {
        return node.L;
    }


    public final l getNextNode(@NonNull l node) {
        return node.M;
    }

    public final boolean matchesMask(int mask, int target) {
        return (mask & target) != 0;
    }

    public final boolean matchesKind(@NonNull l node, int mask) {
        return matchesMask(getKindMask(node), mask);
    }

    public final l getChildHead(@NonNull m delegatingNode) {
        return delegatingNode.V;
    }

    public final l popLast(@Nullable List<l> nodes) {
        // Pending nodes are taken last-in first-out. A null or empty list gives null, which ends
        // the caller's loop.
        return nodes != null && !nodes.isEmpty() ? nodes.remove(nodes.size() - 1) : null;
    }

    public final boolean hasMatchingNode(int typeFlag, @NonNull w0 chain) {
        l head = getHeadNode(chain);

        // Only the head's aggregate mask is tested. A miss makes the caller return null without
        // walking the chain.
        return head != null && matchesMask(getAggregateMask(head), typeFlag);
    }

    public final void applyToSemantics(@NonNull u1 node, @NonNull k semantics) {
        if (semantics.I) {
            semantics.I = true;
        }
        node.M(semantics);
    }

    /**
     * Depth-first walk through delegating nodes. A single matching child is followed directly,
     * while several matches are all pushed onto the pending stack.
     */
    public final void collectNodes(int typeFlag, @Nullable l node, @NonNull k semantics) {
        List<l> pending = null;
        while (node != null) {
            if (node instanceof u1) {
                this.applyToSemantics((u1) node, semantics);
            } else if (matchesKind(node, typeFlag) && node instanceof m) {
                int foundCount = 0;
                for (l child = getChildHead((m) node); child != null; child = getNextNode(child)) {
                    if (matchesKind(child, typeFlag)) {
                        foundCount++;
                        // The first match becomes the next node. On a second match, that first one
                        // is moved to pending, so the stack then holds every match.
                        if (foundCount == 1) {
                            node = child;
                        } else {
                            if (pending == null) pending = new ArrayList<>();
                            if (node != null) {
                                pending.add(node);
                                node = null;
                            }
                            pending.add(child);
                        }
                    }
                }
                // With exactly one match, the walk moves on to that child without popping the
                // stack.
                if (foundCount == 1) {
                    continue;
                }
            }
            node = popLast(pending);
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final k collectSemantics(int typeFlag, @NonNull LayoutNode layoutNode) {
        k semantics = new k();
        w0 modifierNodeChain = layoutNode.g0;

        // Returns null rather than an empty object when nothing matches, and MaskMapper then skips
        // semantics for the node.
        if (!hasMatchingNode(typeFlag, modifierNodeChain)) {
            return null;
        }
        l node = getTailNode(modifierNodeChain);

        // walk the chain from the tail towards the head
        while (node != null) {
            if (this.matchesKind(node, typeFlag)) {
                this.collectNodes(typeFlag, node, semantics);
            }
            node = getPreviousNode(node);
        }
        return semantics;
    }

    @Override
    public int getType() {
        return TYPE_LAYOUT;
    }

    @Override
    public k extractSemantics(LayoutNode node) {
        return this.collectSemantics(8, node);
    }


    /**
     * Same as collectSemantics except that the chain is walked head to tail, so nodes write into
     * the semantics object in the opposite order.
     */
    @SuppressLint("UnsafeOptInUsageError")
    public final k collectModifiedSemantics(int typeFlag, @NonNull LayoutNode layoutNode) {
        k semantics = new k();
        w0 modifierNodeChain = layoutNode.g0;

        if (!hasMatchingNode(typeFlag, modifierNodeChain)) {
            return null;
        }
        l node = getHeadNode(modifierNodeChain);

        // walk the chain from the head towards the tail
        while (node != null) {
            if (this.matchesKind(node, typeFlag)) {
                this.collectNodes(typeFlag, node, semantics);
            }
            node = getNextNode(node);
        }
        return semantics;
    }

}
