package com.raltevo.android.vhbuildertools.wg;

public final class a implements com.raltevo.android.vhbuildertools.mg.e {
    public int a;

    /**
     * Stores the value unchanged; only the two-argument constructor normalises it.
     */
    public a(int newValue) {
        this.a = newValue;
    }

    // Any value other than 1 is stored as 0.
    public a(int newValue, int ignored) {
        this(newValue != 1 ? 0 : 1);
    }
}
