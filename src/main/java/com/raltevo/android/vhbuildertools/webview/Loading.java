/*
 * WebViewState that carries a progress value, with value equality and hashing based on that float.
 */
package com.raltevo.android.vhbuildertools.webview;

import com.raltevo.android.vhbuildertools.composeutil.ComposeUtils;

public final class Loading extends WebViewState {
    public final float progress;

    public Loading(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loading)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return Float.compare(this.progress, ((Loading) obj).progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return ComposeUtils.appendAndClose(new StringBuilder("Loading(progress="), this.progress, ')');
    }
}
