package com.raltevo.android.vhbuildertools.bo;

public interface b {
    /**
     * Interface fields are implicitly static final, so this instance is created once.
     */
    public static final com.raltevo.android.vhbuildertools.uo.c e1 = new com.raltevo.android.vhbuildertools.uo.c();

    f0 g(o0 source, k0 input);
}
