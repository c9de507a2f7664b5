/*
 * Locates the Compose Owner inside an Android view and derives a rectangle from the Compose root's
 * bounds when the visible window frame is cut short at the bottom. findMaskView accepts the view
 * itself or a direct Owner child of an AbstractComposeView. wrapOwner stores that Owner weakly in
 * a ViewOwnerWrapper, and findKeyboardRect reads both references back from that wrapper. The
 * remaining helpers are plain type checks against Owner, ViewRootForTest and AbstractComposeView.
 * Only the static logger is shared, and each rejected case returns null.
 */
package com.raltevo.android.tools.masking2;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.model.factory.DeviceFactory;
import com.soltefen.mobile.view.ViewUtils;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewRootForTest;

public class ViewHelper {
    public static final Logger logger = LogFactory.getLogger(ViewHelper.class);

    @SuppressLint("UnsafeOptInUsageError")
    public static boolean isMaskView(View view) {
        return view instanceof Owner;
    }

    @SuppressLint("VisibleForTests")
    public static ViewRootForTest asComposeView(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        return null;
    }

    public static boolean isGroupView(View view) {
        return view instanceof AbstractComposeView;
    }

    /**
     * The wrapper is built from the found Owner itself, so its owner view and mask view are the same
     * object.
     */
    @SuppressLint("UnsafeOptInUsageError")
    public static ViewOwnerWrapper wrapOwner(View view) {
        // Null when neither the view nor any direct child is an Owner, so callers must handle a
        // null wrapper.
        View maskView = findMaskView(view);
        if (maskView == null) {
            return null;
        }
        return new ViewOwnerWrapper(maskView);
    }

    @SuppressLint("UnsafeOptInUsageError")
    public static Rect findKeyboardRect(ViewOwnerWrapper ownerWrapper) {
        // Logs an error instead of throwing and returns the same null as a rejected layout.
        if (ownerWrapper == null) {
            logger.log('e', "ownerWrapper is NULL!");
            return null;
        }

        Rect keyboardRect = null;

        // Both weak references must still hold. If either has been cleared, the else branch logs
        // which one and returns null.
        if (ownerWrapper.getMaskView() != null && ownerWrapper.getOwnerView() != null) {
            View ownerView = ownerWrapper.getOwnerView();
            Owner maskView = ownerWrapper.getMaskView();

            // Only owners covering most of the screen while the visible window frame is cut at the bottom are measured
            DisplayMetrics displayMetrics;
            Rect visibleBounds = ViewUtils.getVisibleBounds(ownerView);
            displayMetrics = DeviceFactory.getDisplayMetrics(ownerView.getContext());
            // Rejects owners whose visible area is under 80 percent of the display. For example,
            // 1080x1500 visible on a 1080x2400 display gives 0.625, which returns null. Missing
            // display metrics skip this check.
            if (displayMetrics != null && ((float) ((visibleBounds.width() * visibleBounds.height())) / ((float) (displayMetrics.widthPixels * displayMetrics.heightPixels))) < 0.8) {
                return null;
            }
            Rect windowRect = new Rect();
            View rootView = ownerView.getRootView();
            rootView.getWindowVisibleDisplayFrame(windowRect);
            // Share of the root height lying below the visible frame. With the root bottom at 2400
            // and the frame bottom at 1500, 900/2400 = 0.375 passes. With the frame bottom at
            // 2300, 100/2400 is about 0.04 and the method returns null.
            if (((float) (rootView.getBottom() - windowRect.bottom)) / rootView.getBottom() < 0.2) {
                return null;
            }
            // An owner view taller than the display is skipped. With no display metrics this check
            // is bypassed too.
            if (displayMetrics != null && ownerView.getHeight() > displayMetrics.heightPixels) {
                return null;
            }
            // A null root falls through to return null.
            LayoutNode root = maskView.getRoot();
            if (root != null) {
                LayoutNodeLayoutDelegate.MeasurePassDelegate rootDelegate = root.getLayoutDelegate$ui_release().getMeasurePassDelegate$ui_release();
                // A root measured at zero width and zero height has no usable bounds yet.
                if (rootDelegate.getWidth() != 0 || rootDelegate.getHeight() != 0) {
                    // These are the root inner coordinator's bounds in root coordinates, rounded
                    // to ints. The bottom edge is not used.
                    androidx.compose.ui.geometry.Rect bounds = LayoutCoordinatesKt.boundsInRoot(root.getNodes$ui_release().getInnerCoordinator$ui_release());
                    int left = Math.round(bounds.getLeft());
                    int top = Math.round(bounds.getTop());
                    int right = Math.round(bounds.getRight());
                    // Only a negative top produces a rectangle. For example, top -600 with an
                    // owner top of 0 and a frame top of 80 gives abs(-600 - 80) = 680, so the
                    // result is Rect(left, 0, right, 680).
                    if (top < 0) {
                        int visibleHeight = Math.abs(top - (ownerView.getTop() + windowRect.top));
                        logger.log('d', "Keyboard is up! end is at %s rootRect.top should be: %s", Integer.valueOf(top), Integer.valueOf(visibleHeight));
                        keyboardRect = new Rect(left, 0, right, visibleHeight);

                    }
                }
            }
            // Still null whenever top is non-negative or the root is unmeasured.
            return keyboardRect;
        } else {
            boolean isOwnerNull = ownerWrapper.getMaskView() == null;
            boolean isViewNull = ownerWrapper.getOwnerView() == null;
            logger.log('e', "ownerWrapper contains null WR, isOwner: " + isOwnerNull + " isViewNull: " + isViewNull);
            return null;
        }
    }

    /**
     * Only the view itself or the direct children of a w1.a are checked, not deeper descendants.
     * The first Owner child wins, and null input returns null.
     */
    public static View findMaskView(View view) {
        if (view instanceof Owner) {
            return view;
        }
        // AbstractComposeView extends ViewGroup, so the cast is valid. Only one level of children
        // is scanned.
        if (view instanceof AbstractComposeView) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof Owner) {
                    return childAt;
                }
            }
            return null;
        }
        return null;
    }
}
