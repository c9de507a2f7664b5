/*
 * Turns crash-report collection on when constructed, and sets the user id attached to reports. The
 * constructor updates the shared settings object under its lock and persists the flag to
 * SharedPreferences. It then brings the settings' d/e pair into line with b() under a second lock.
 * setCrashReportUserId stores a shortened id, then hands persistence to a background queue.
 */
package com.raltevo.android.vhbuildertools.crashreporting;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.da.k;
import com.raltevo.android.vhbuildertools.workstore.o;
import com.raltevo.android.vhbuildertools.l.h3;
import com.raltevo.android.vhbuildertools.nb.g;
import com.raltevo.android.vhbuildertools.ub.c;
import com.raltevo.android.vhbuildertools.yb.q;
import com.raltevo.android.vhbuildertools.yb.t;
import com.raltevo.android.vhbuildertools.zb.d;

import java.util.concurrent.atomic.AtomicMarkableReference;

public final class CrashlyticsSetup {
    public CrashlyticsSetup() {
        Boolean enabled = Boolean.TRUE;
        t settings = c.a().a.b;
        synchronized (settings) {
            // Because enabled is TRUE, this run clears f, sets g to TRUE and writes true under the
            // preference key.
            if (enabled != null) {
                settings.f = false;
            }
            Boolean resolved;
            if (enabled != null) {
                resolved = enabled;
            } else {
                g app = settings.b;
                app.a();
                resolved = settings.a(app.a);
            }
            settings.g = resolved;
            SharedPreferences.Editor editor = settings.a.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", enabled.booleanValue());
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            synchronized (settings.c) {
                // When b() is true and e is unset, d.d(null) runs once and e latches true. When
                // b() is false and e was set, d is replaced with a fresh k and e resets.
                if (settings.b()) {
                    if (!settings.e) {
                        settings.d.d(null);
                        settings.e = true;
                    }
                } else if (settings.e) {
                    settings.d = new k();
                    settings.e = false;
                }
            }
        }
    }

    public void setCrashReportUserId(String str) {
        q core = c.a().a;
        h3 metadata = core.g.d;
        metadata.getClass();
        String truncated = d.a(1024, str);
        synchronized ((AtomicMarkableReference) metadata.g) {
            String current = (String) ((AtomicMarkableReference) metadata.g).getReference();
            // This is a null-aware equality check. An unchanged id, including null to null,
            // returns early, so no mark is set and no background task is queued.
            if (truncated == null ? current == null : truncated.equals(current)) {
                return;
            }
            ((AtomicMarkableReference) metadata.g).set(truncated, true);
        }
        // Persist the changed value on the background worker
        ((o) metadata.b).k(new com.raltevo.android.vhbuildertools.f6.g(metadata, 2));
    }
}
