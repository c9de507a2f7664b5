package com.raltevo.android.tools.masking2;

import android.annotation.SuppressLint;
import android.view.View;

import com.raltevo.android.vhbuildertools.v1.n1;

import java.lang.ref.WeakReference;

/**
 * Views are held weakly, so either getter can return null once the view is collected. A non-n1
 * view leaves both references empty.
 */
public class ViewOwnerWrapper {
    public WeakReference<n1> maskView;
    public WeakReference<View> ownerView;

    @SuppressLint("UnsafeOptInUsageError")
    public ViewOwnerWrapper(View view) {
        n1 maskView = null;
        if (view instanceof n1) {
            maskView = (n1) view;
        } else {
            view = null;
        }
        this.maskView = new WeakReference<>(maskView);
        this.ownerView = new WeakReference<>(view);
    }

    public View getOwnerView() {
        return this.ownerView.get();
    }

    public n1 getMaskView() {
        return this.maskView.get();
    }
}
