/*
 * Stand-in for the FirebaseApp the Crashlytics stand-in (ub/c.kt) belongs to: `a` its application
 * context, a() the check that it is still alive. No Firebase project is configured in this build, so
 * it holds the process's application, the context a FirebaseApp would hold.
 */
package com.raltevo.android.vhbuildertools.nb;

import android.content.Context;

public final class g {
    public final Context a;

    public g() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        a = context;
    }

    public void a() {
    }
}
