package com.raltevo.android.vhbuildertools.di;

import com.raltevo.android.vhbuildertools.config.AppServiceGraph;
import com.raltevo.android.vhbuildertools.config.ServiceProvider;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.CachingProvider;

/**
 * Builds the application graph's scoped bindings: each id's ServiceProvider is wrapped so the
 * graph hands out one instance per binding.
 */
public final class ErrorReporter {

    private ErrorReporter() {}

    public static ValueProvider provide(AppServiceGraph graph, int id) {
        return CachingProvider.wrapScoped(new ServiceProvider(graph, id));
    }
}
