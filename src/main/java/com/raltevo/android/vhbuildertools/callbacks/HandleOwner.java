/*
 * A value provider that switches on an integer case id. Each get() call for id 29 builds a new
 * AppServiceGraph from the owner, and any other id throws AssertionError carrying that id.
 */
package com.raltevo.android.vhbuildertools.callbacks;

import com.raltevo.android.vhbuildertools.app.ContextHolder;
import com.raltevo.android.vhbuildertools.config.AppServiceGraph;
import com.raltevo.android.vhbuildertools.config.InjectedApplication;
import com.raltevo.android.vhbuildertools.config.Sentinels;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.settings.Environment;
import com.raltevo.android.vhbuildertools.settings.FeatureFlags;

/**
 * Switching supplier keyed by a case id; case 29 builds the application's dependency graph from
 * the application it was created with (the supplier behind InjectedApplication's component).
 */
public final class HandleOwner implements ValueProvider {

    /**
     * Held as Object and cast only inside case 29, so an owner of the wrong type surfaces as a
     * ClassCastException at get(), not at construction.
     */
    private final Object owner;

    private final int id;

    public HandleOwner(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 29: {
                InjectedApplication application = (InjectedApplication) owner;
                // Seven separate Sentinels instances are created on each call; no slot shares one
                // with another.
                return new AppServiceGraph(new ContextHolder(application), new Sentinels(), new Environment(application),
                        new FeatureFlags(), new Sentinels(), new Sentinels(), new Sentinels(), new Sentinels(),
                        new Sentinels(), new Sentinels());
            }
            default:
                throw new AssertionError(id);
        }
    }
}
