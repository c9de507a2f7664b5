/*
 * Provides remote command settings backed by a JSON cache file under the configured storage
 * directory. The constructor first sets up fetcher r for the URL, using an optional refresh value
 * from the data layer. It then derives the cache file name and reads and parses any cached JSON
 * synchronously. Next it launches coroutine j with this instance in a scope built from x0.a, and
 * finally stores the parsed settings, or a new e when none loaded. a() returns whatever the
 * mutable field e holds at call time.
 */
package com.raltevo.android.vhbuildertools.wg;

import android.webkit.URLUtil;

import com.raltevo.android.vhbuildertools.ln.j0;
import com.raltevo.android.vhbuildertools.ln.x0;
import com.raltevo.android.vhbuildertools.core2.l;
import com.raltevo.android.vhbuildertools.core2.n;
import com.raltevo.android.vhbuildertools.core2.ClientConfig;
import com.raltevo.android.vhbuildertools.resource.r;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

import org.json.JSONException;
import org.json.JSONObject;

public final class k implements f {


    public final File c;

    public final CoroutineScope b;

    public final r a;

    public e e;

    public Deferred d;

    public k(ClientConfig config, String path, String url) {
        r fetcher = new r(url, new com.raltevo.android.vhbuildertools.uc.r(config));
        Object maxAgeRaw = config.dataLayer.get("remote_command_config_refresh");
        Long maxAge;
        // Only a Long in the data layer counts; an Integer, a String or a missing key leaves the
        // fetcher's c unchanged.
        if (maxAgeRaw instanceof Long) {
            maxAge = (Long) maxAgeRaw;
        } else {
            maxAge = null;
        }
        if (maxAge != null) {
            // The long is narrowed with a plain cast, so a value above Integer.MAX_VALUE wraps
            // instead of being clamped.
            fetcher.c = (int) maxAge.longValue();
        }
        com.raltevo.android.vhbuildertools.mg.g.b.w(config.application);

        CoroutineScope scope = j0.a(x0.a);
        this.a = fetcher;
        this.b = scope;

        String prefix = "https://tags.tiqcdn.com/dle/" + config.account + "/" + config.profile + "/";
        String canonicalPath;
        try {
            canonicalPath = config.storageDir.getCanonicalPath();
        } catch (IOException ex) {
            // An IOException from resolving the storage directory propagates unchecked, so
            // construction fails with it.
            throw rethrowUnchecked(ex);
        }

        // For a url equal to prefix plus "commands.json", path becomes "commands" and the cache
        // file becomes commands.json; a url without the prefix keeps the path argument.
        if (StringsKt.startsWith(url, prefix, false)) {
            path = StringsKt.removeSuffix(StringsKt.removePrefix(url, prefix), ".json");
        } else {
            URLUtil.isValidUrl(url);
        }

        this.c = new File(canonicalPath, path + ".json");

        File cacheFile = this.c;
        String cachedText;
        // A missing file is only logged, and cachedText stays null, so the default settings apply
        // below.
        if (cacheFile.exists()) {
            cachedText = FilesKt.readText(cacheFile, Charsets.UTF_8);
        } else {
            l logger = n.a;
            logger.a("Tealium-1.5.5",
                    "File not found (" + this.c.getName() + ")");
            cachedText = null;
        }

        String cached = cachedText;
        e loaded = null;
        if (cached != null) {
            try {
                loaded = com.raltevo.android.vhbuildertools.kd.a.a(new JSONObject(cached));
            } catch (JSONException e) {
                n.a.j("Tealium-RemoteCommandDispatcher-1.3.1",
                        "Error loading RemoteCommandsConfig JSON from cache: " + e.getMessage());
            }

        }

        if (loaded != null) {
            n.a.a("Tealium-RemoteCommandDispatcher-1.3.1",
                    "Loaded remote command settings from cache");
        } else {
            loaded = null;
        }

        // The coroutine is launched only after the cache file has been read, and it receives this
        // instance.
        com.raltevo.android.vhbuildertools.e6.f.J0(this.b, null, null, new j(this, null), 3);
        // A null from the cache step becomes a fresh e, so a() does not return null right after
        // construction.
        this.e = loaded == null ? new e() : loaded;

    }

    @Override
    public final e a() {
        return this.e;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates as
        // it is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
