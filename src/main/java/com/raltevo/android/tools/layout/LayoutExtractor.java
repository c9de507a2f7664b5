/*
 * Collects the semantics of a LayoutNode by walking its modifier node chain directly instead of
 * its modifier list. Kind bitmasks on each node decide which nodes are visited: the chain is
 * skipped when the head's aggregate mask lacks the flag, each matching chain node is expanded
 * through its delegates by collectNodes, and every SemanticsModifierNode reached writes into the
 * one configuration created per call. extractSemantics walks tail to head;
 * collectModifiedSemantics does the same walk head to tail.
 */
package com.raltevo.android.tools.layout;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.node.LayoutNode;

import com.raltevo.android.tools.extraction.BaseExtractor;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks modifier nodes whose kind mask overlaps a type flag and lets every semantics modifier node
 * write into a single semantics object.
 */
public final class LayoutExtractor extends BaseExtractor {

    /**
     * Read on the head by hasMatchingNode as a pre-check for the whole chain.
     */
    public final int getAggregateMask(@NonNull Modifier.Node node) {
        return node.getAggregateChildKindSet$ui_release();
    }

    public final Modifier.Node getTailNode(@NonNull NodeChain chain) {
        return chain.getTail$ui_release();
    }

    public final Modifier.Node getHeadNode(@NonNull NodeChain chain) {
        return chain.getHead$ui_release();
    }

    public final int getKindMask(@NonNull Modifier.Node node) {
        return node.getKindSet$ui_release();
    }


    /**
     * Parent link, moving toward the head; getNextNode follows the child link toward the tail.
     */
    public final Modifier.Node getPreviousNode(@NonNull Modifier.Node node) {
        return node.getParent$ui_release();
    }


    public final Modifier.Node getNextNode(@NonNull Modifier.Node node) {
        return node.getChild$ui_release();
    }

    /**
     * True when any bit is shared: mask 0b1010 with target 0b0010 gives true, with target 0b0100
     * gives false.
     */
    public final boolean matchesMask(int mask, int target) {
        return (mask & target) != 0;
    }

    public final boolean matchesKind(@NonNull Modifier.Node node, int mask) {
        return matchesMask(getKindMask(node), mask);
    }

    public final Modifier.Node getChildHead(@NonNull DelegatingNode delegatingNode) {
        return delegatingNode.getDelegate$ui_release();
    }

    /**
     * A null or empty list gives null, which is how collectNodes ends its walk.
     */
    public final Modifier.Node popLast(@Nullable List<Modifier.Node> nodes) {
        return nodes != null && !nodes.isEmpty() ? nodes.remove(nodes.size() - 1) : null;
    }

    public final boolean hasMatchingNode(int typeFlag, @NonNull NodeChain chain) {
        Modifier.Node head = getHeadNode(chain);

        return head != null && matchesMask(getAggregateMask(head), typeFlag);
    }

    /**
     * The merge flag is only ever set, never cleared, so one merging node marks the whole shared
     * configuration as merging.
     */
    public final void applyToSemantics(@NonNull SemanticsModifierNode node, @NonNull SemanticsConfiguration semantics) {
        if (node.getShouldMergeDescendantSemantics()) {
            semantics.setMergingSemanticsOfDescendants(true);
        }
        node.applySemantics(semantics);
    }

    /**
     * Depth-first walk below one chain node with an explicit stack instead of recursion. A
     * semantics node writes and ends its branch; a matching DelegatingNode descends into its
     * delegates that match the flag; anything else ends its branch, and the next branch is popped
     * from pending.
     */
    public final void collectNodes(int typeFlag, @Nullable Modifier.Node node, @NonNull SemanticsConfiguration semantics) {
        List<Modifier.Node> pending = null;
        while (node != null) {
            if (node instanceof SemanticsModifierNode) {
                this.applyToSemantics((SemanticsModifierNode) node, semantics);
            } else if (matchesKind(node, typeFlag) && node instanceof DelegatingNode) {
                // With one matching delegate the walk moves into it. With several, say A, B and C,
                // node first holds A, then B pushes A and B and clears node, and C is pushed,
                // giving pending [A, B, C], so C is popped first. With none, node becomes the next
                // pending entry or null.
                int foundCount = 0;
                for (Modifier.Node child = getChildHead((DelegatingNode) node); child != null; child = getNextNode(child)) {
                    if (matchesKind(child, typeFlag)) {
                        foundCount++;
                        if (foundCount == 1) {
                            node = child;
                        } else {
                            if (pending == null) pending = new ArrayList<>();
                            // Null once the first match has moved to pending, so later matches are
                            // pushed alone.
                            if (node != null) {
                                pending.add(node);
                                node = null;
                            }
                            pending.add(child);
                        }
                    }
                }
                // Skips the pop so the single delegate is processed next; in every other case the
                // current branch is finished.
                if (foundCount == 1) {
                    continue;
                }
            }
            node = popLast(pending);
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final SemanticsConfiguration collectSemantics(int typeFlag, @NonNull LayoutNode layoutNode) {
        SemanticsConfiguration semantics = new SemanticsConfiguration();
        NodeChain modifierNodeChain = layoutNode.getNodes$ui_release();

        // The configuration just created is dropped, and null tells the caller this node has no
        // semantics of this kind.
        if (!hasMatchingNode(typeFlag, modifierNodeChain)) {
            return null;
        }
        Modifier.Node node = getTailNode(modifierNodeChain);

        // walk the chain from the tail towards the head
        while (node != null) {
            // Each matching chain node starts its own delegate walk; pending is local to
            // collectNodes, so these walks share no stack.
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
    public SemanticsConfiguration extractSemantics(LayoutNode node) {
        // Fixed type flag for the tail-to-head walk; the head-to-tail walk is reached only through
        // collectModifiedSemantics.
        return this.collectSemantics(8, node);
    }


    /**
     * Same as collectSemantics except for direction, so nodes write into the configuration in the
     * opposite order.
     */
    @SuppressLint("UnsafeOptInUsageError")
    public final SemanticsConfiguration collectModifiedSemantics(int typeFlag, @NonNull LayoutNode layoutNode) {
        SemanticsConfiguration semantics = new SemanticsConfiguration();
        NodeChain modifierNodeChain = layoutNode.getNodes$ui_release();

        if (!hasMatchingNode(typeFlag, modifierNodeChain)) {
            return null;
        }
        Modifier.Node node = getHeadNode(modifierNodeChain);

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
