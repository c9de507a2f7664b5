/*
 * Short name of Crashlytics' string helper (`zb.d`, see ub/c.kt): a(limit, s) trims s and cuts it to
 * limit characters (null stays null).
 */
package com.raltevo.android.vhbuildertools.zb;

public final class d {
    public static String a(int limit, String s) {
        if (s == null) return null;
        String trimmed = s.trim();
        return trimmed.length() > limit ? trimmed.substring(0, limit) : trimmed;
    }
}
