package com.raltevo.android.vhbuildertools.login;

import com.raltevo.android.vhbuildertools.callback.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * kind has no effect on behaviour: every value, known or not, passes the object straight to
 * callback.
 */
public final class FunctionConsumer implements Consumer {
    public final Function1 callback;
    public final int kind;

    public FunctionConsumer(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }
}
