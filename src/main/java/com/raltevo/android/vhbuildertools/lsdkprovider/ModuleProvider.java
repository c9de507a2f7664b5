/*
 * Returns one of two coroutine values, chosen by kind on every get() call. Kind 0 returns the
 * result of j0.b(). Any other kind passes the CoroutineDispatcher stored in x0.b to t4.p and then
 * returns that dispatcher.
 */
package com.raltevo.android.vhbuildertools.lsdkprovider;

import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.ln.j0;
import com.raltevo.android.vhbuildertools.ln.x0;
import com.raltevo.android.vhbuildertools.config2.t4;

public final class ModuleProvider implements com.raltevo.android.vhbuildertools.providers.ScopedProvider {
    public final int kind;
    public final ColumnRenameSpec owner;

    public ModuleProvider(final ColumnRenameSpec owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        Object result;
        int kind = this.kind;
        ColumnRenameSpec owner = this.owner;
        switch  (kind) {
            case 0:
                // getClass() throws NullPointerException when owner is null, so a null owner fails
                // here even though its value is not used further.
                owner.getClass();
                result = j0.b();
                break;
            default:
                owner.getClass();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcherProvider = x0.b;
                t4.p(ioDispatcherProvider);

                result = ioDispatcherProvider;
                break;
        }

        return result;
    }
}
