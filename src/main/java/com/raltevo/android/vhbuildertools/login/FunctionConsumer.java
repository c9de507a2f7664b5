/*
 * Adapts a Kotlin Function1 to a Play services OnSuccessListener by passing the task result
 * straight to the function. The kind value is stored, but every branch, unknown kinds included,
 * makes the same call.
 */
package com.raltevo.android.vhbuildertools.login;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements OnSuccessListener {
    public final Function1 callback;
    public final int kind;

    public FunctionConsumer(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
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
