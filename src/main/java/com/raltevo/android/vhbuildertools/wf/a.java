package com.raltevo.android.vhbuildertools.wf;

public interface a {

    b getType();
}
