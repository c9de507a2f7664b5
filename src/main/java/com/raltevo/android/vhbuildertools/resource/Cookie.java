/*
 * Named cookie bound to the SessionCallback that owns it, with a mutable expiry time and max age.
 */
package com.raltevo.android.vhbuildertools.resource;

import com.raltevo.android.vhbuildertools.protocol.ProtocolLimits;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class Cookie {
    public static final ProtocolLimits Companion = new ProtocolLimits(7, 0);
    public final String name;
    public final SessionCallback owner;
    /**
     * volatile, so a write from one thread is seen by readers on other threads; null until
     * something sets it.
     */
    public volatile Long expiresAt;
    public int maxAge = 60;

    public Cookie(String str, SessionCallback sessionCallback) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ROOT);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.name = str;
        this.owner = sessionCallback;
    }
}
