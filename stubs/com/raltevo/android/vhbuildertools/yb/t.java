/*
 * Stand-in for the Crashlytics data-collection switch (`yb.t`, see ub/c.kt): `g` the collection flag
 * set by the app and kept in `a` under "firebase_crashlytics_collection_enabled", `d` the task
 * completed once collection is on, `h` the one the report upload waits for. a(context) is the
 * manifest default (on), b() whether collection is on.
 */
package com.raltevo.android.vhbuildertools.yb;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.da.k;
import com.raltevo.android.vhbuildertools.nb.g;

public final class t {
    public final g b = new g();
    public final SharedPreferences a = b.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    public final Object c = new Object();
    public k d = new k();
    public boolean e;
    public boolean f;
    public Boolean g;
    public final k h = new k();

    public Boolean a(Context context) {
        return Boolean.TRUE;
    }

    public synchronized boolean b() {
        return g != null ? g : a.getBoolean("firebase_crashlytics_collection_enabled", a(b.a));
    }
}
