/*
 * Stand-in for Crashlytics' user metadata (`l.h3`, see ub/c.kt): `g` the user id (marked while not
 * yet written), `b` the worker its writes run on.
 */
package com.raltevo.android.vhbuildertools.l;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class h3 {
    public final Object b;
    public final Object g = new AtomicMarkableReference<String>(null, false);

    public h3(Object worker) {
        b = worker;
    }
}
