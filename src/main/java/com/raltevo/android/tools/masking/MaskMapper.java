/*
 * Turns a Compose layout tree into nested maps for masking: each placed LayoutNode becomes a map
 * with its measure policy name, size, offset position, depth and flags taken from its semantics,
 * and its placed children are listed under "z". buildMap gets the root from the wrapper's mask
 * view, asks the selector for an extractor according to isClientEnabled, and fills one map through
 * buildNodeMap, which recurses with a fresh map per child. applySemantics reduces each semantics
 * entry to flags, text, a scroll offset and a MASK or UNMASK tag.
 */
package com.raltevo.android.tools.masking;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.compose.ui.node.LayoutNode;

import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.raltevo.android.tools.masking2.ViewOwnerWrapper;
import com.raltevo.android.tools.extraction.BaseExtractor;
import com.raltevo.android.tools.selection.ExtractorSelector;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaskMapper {
    public static final String TAG = "GlaMasker";
    public static final String KEY_NAME = "name";
    public static final String KEY_DEPTH = "depth";
    public static final String KEY_PLACED = "placed";
    public static final String VALUE_DIALOG = "Dialog";
    public static final int NOT_FOUND = -1;
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public static final Logger LOGGER = LogFactory.getLogger(MaskMapper.class);

    public final ExtractorSelector selector;
    /**
     * Read on each buildMap call, so setEnabled takes effect on the next map; passed to the
     * selector as the request to use the layout extractor.
     */
    public boolean isClientEnabled = true;

    public MaskMapper() {
        selector = new ExtractorSelector();
    }

    /**
     * Content descriptions arrive as a list: the first element is taken and cast to String, an
     * empty list gives null, and other values use toString.
     */
    public final String asString(@NonNull Object obj) {
        if (obj instanceof List<?> list) {
            return list.isEmpty() ? null : (String) list.get(0);
        }
        return obj.toString();
    }

    /**
     * Matches the role property when its value's string form is "image" in any case.
     */
    public final boolean isImageEntry(Map.Entry<SemanticsPropertyKey, Object> entry) {
        return entry.getKey().equals(SemanticsProperties.INSTANCE.getRole()) &&
                "image".equalsIgnoreCase(entry.getValue().toString());
    }

    public final boolean isEditText(SemanticsPropertyKey key) {
        return key.equals(SemanticsProperties.INSTANCE.getEditableText());
    }

    /**
     * Maps the two scroll axis keys to VERTICAL (0) or HORIZONTAL (1); any other key gives
     * NOT_FOUND.
     */
    public final int getScrollOrientation(SemanticsPropertyKey key) {
        if (key.equals(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) return VERTICAL;
        if (key.equals(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())) return HORIZONTAL;
        return NOT_FOUND;
    }

    public final boolean isMaskable(SemanticsPropertyKey key) {
        return key.equals(SemanticsProperties.INSTANCE.getTestTag()) || key.equals(SemanticsProperties.INSTANCE.getContentDescription());
    }

    public final boolean isTextNode(SemanticsPropertyKey key) {
        return key.equals(SemanticsProperties.INSTANCE.getText());
    }

    public final boolean isClickableEntry(Map.Entry<SemanticsPropertyKey, Object> u) {
        SemanticsPropertyKey key = u.getKey();
        return key.equals(SemanticsActions.INSTANCE.getOnClick()) ||
                key.equals(SemanticsActions.INSTANCE.getOnLongClick()) ||
                (key.equals(SemanticsProperties.INSTANCE.getRole()) && "button".equalsIgnoreCase(u.getValue().toString()));
    }

    /**
     * Matches by key name only, so any semantics key whose name equals TAG counts.
     */
    public final boolean isGlaMaskerKey(SemanticsPropertyKey key) {
        return key.getName().equals(TAG);
    }

    public final boolean isDialog(SemanticsPropertyKey key) {
        return key.equals(SemanticsProperties.INSTANCE.getIsDialog());
    }

    @SuppressLint("UnsafeOptInUsageError")
    public HashMap<String, Object> buildMap(@NonNull android.graphics.Point listener, ViewOwnerWrapper viewOwnerWrapper) {
        // A missing wrapper or mask view logs an error and returns null, so callers must handle
        // null. Otherwise the map is filled in place and returned even when the root is unplaced
        // and buildNodeMap stops at once, which leaves it empty.
        if (viewOwnerWrapper != null && viewOwnerWrapper.getMaskView() != null) {
            Owner wrapper = viewOwnerWrapper.getMaskView();
            // The root node is the entry point; its children are walked recursively
            // The selected extractor supplies the semantics of each node
            HashMap<String, Object> nodeMap = new HashMap<>();
            long start = System.currentTimeMillis();
            // A new extractor is created on each call; the point is added to every x and y value
            // in the tree.
            this.buildNodeMap(listener, wrapper.getRoot(), selector.getExtractor(isClientEnabled), nodeMap);
            LOGGER.log('d', "Map fetchTime: %s ms", System.currentTimeMillis() - start);
            return nodeMap;
        }
        LOGGER.log('e', "Error androidExternalPluginView was NOT retrieved");
        return null;
    }

    @SuppressLint("UnsafeOptInUsageError")
    public final Map<String, Object> buildNodeMap(@NonNull android.graphics.Point listener, @NonNull LayoutNode layoutNode, @NonNull BaseExtractor extractor, @NonNull HashMap<String, Object> map) {
        // An unplaced node returns null and its whole subtree is skipped, so the parent leaves it
        // out of "z".
        if (!layoutNode.isPlaced()) {
            return null;
        }
        String name = layoutNode.getMeasurePolicy().toString();
        // Bounds in root coordinates from the inner coordinator. Example: left 10, top 20, right
        // 110, bottom 70 with point (5, 100) gives w 100, h 50, x 15, y 120.
        Rect rect = LayoutCoordinatesKt.boundsInRoot(layoutNode.getNodes$ui_release().getInnerCoordinator$ui_release());
        // For each layoutNode we will add basic info like position and name and semantics data if present
        map.put(KEY_NAME, name);
        map.put("w", rect.getRight() - rect.getLeft());
        map.put("h", rect.getBottom() - rect.getTop());
        map.put("x", rect.getLeft() + listener.x);
        map.put("y", rect.getTop() + listener.y);
        map.put(KEY_DEPTH, layoutNode.getDepth$ui_release());
        // Always true here, since unplaced nodes returned above.
        map.put(KEY_PLACED, layoutNode.isPlaced());

        // Use the extractor to get the Semantics data using selected one (Layout || Semantic)
        SemanticsConfiguration semantics = extractor.extractSemantics(layoutNode);
        if (semantics != null) this.applySemantics(semantics, extractor, map);

        // Handle the children
        if (!layoutNode.getChildren$ui_release().isEmpty()) {
            ArrayList<Map<String, Object>> children = new ArrayList<>();
            for (LayoutNode child : layoutNode.getChildren$ui_release()) {
                // We don't use here the same map as key:value pairs may be duplicated in both
                Map<String, Object> childMap = this.buildNodeMap(listener, child, extractor, new HashMap<>());
                if (childMap != null) children.add(childMap);
            }
            map.put("z", children);
        }
        return map;
    }

    /**
     * Each entry goes to the first branch that matches. Text and editable text both write "text",
     * so whichever entry comes later wins.
     */
    public final void applySemantics(@NonNull SemanticsConfiguration semantics, @NonNull BaseExtractor extractor, @NonNull Map<String, Object> map) {
        for (Map.Entry<SemanticsPropertyKey, Object> entry : (Iterable<Map.Entry<SemanticsPropertyKey, Object>>) (Iterable<?>) semantics) {
            SemanticsPropertyKey key = entry.getKey();
            // Specific handles for immediate mapping
            if (isDialog(key)) {
                map.put("a", VALUE_DIALOG);
                continue;
            }
            if (isGlaMaskerKey(key)) {
                map.put("a", key.getName()); // Should equal GlaMasker
                // parseBoolean gives true only for "true" in any case; every other value yields
                // UNMASK. This branch overwrites any tag already set.
                boolean predefMask = Boolean.parseBoolean(entry.getValue().toString());
                map.put("tag", predefMask ? "MASK" : "UNMASK");
                continue;
            }
            if (isImageEntry(entry)) {
                map.put("image", true);
                continue;
            }
            if (isTextNode(key)) {
                map.put("isText", true);
                map.put("text", extractor.asText(entry.getValue()));
                continue;
            }
            if (isEditText(key)) {
                map.put("isET", true);
                map.put("text", entry.getValue().toString());
                continue;
            }
            int orientation = getScrollOrientation(key);
            if (orientation != NOT_FOUND) {
                map.put("isSV", true);
                // VERTICAL is 0, so this is true only for the vertical scroll axis key.
                map.put("isVerticalSV", orientation == 0);
                map.put("offset", extractor.getDoubleValue(entry.getValue()));
                continue;
            }
            if (isMaskable(key)) {
                // A MASK tag already set is kept, so a later test tag or content description
                // cannot lower it to UNMASK, while UNMASK can still be raised to MASK. Values
                // other than MASK or UNMASK are ignored.
                if ("MASK".equalsIgnoreCase((String) map.get("tag"))) continue;
                String tag = asString(entry.getValue());
                if ("MASK".equalsIgnoreCase(tag) || "UNMASK".equalsIgnoreCase(tag)) {
                    map.put("tag", tag);
                }
            } else if (isClickableEntry(entry)) {
                map.put("isGD", true);
                map.put("enabled", true);
            }
        }
    }

    public void setEnabled(boolean v){
        isClientEnabled = v;
    }
}
