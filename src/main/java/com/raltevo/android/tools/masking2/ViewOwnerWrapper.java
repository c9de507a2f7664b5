package com.raltevo.android.tools.masking2;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.compose.ui.node.Owner;

import java.lang.ref.WeakReference;

/**
 * Views are held weakly, so either getter can return null once the view is collected. A non-Owner
 * view leaves both references empty.
 */
public class ViewOwnerWrapper {
    public WeakReference<Owner> maskView;
    public WeakReference<View> ownerView;

    @SuppressLint("UnsafeOptInUsageError")
    public ViewOwnerWrapper(View view) {
        Owner maskView = null;
        if (view instanceof Owner) {
            maskView = (Owner) view;
        } else {
            view = null;
        }
        this.maskView = new WeakReference<>(maskView);
        this.ownerView = new WeakReference<>(view);
    }

    public View getOwnerView() {
        return this.ownerView.get();
    }

    public Owner getMaskView() {
        return this.maskView.get();
    }
}
