package com.raltevo.android.vhbuildertools.managers;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;

/**
 * Holds the application's dependency graph: the graph is built by the given supplier on the first
 * request and the same instance is handed out afterwards.
 */
public final class ComponentSupplier {

    private final ValueProvider supplier;

    private volatile Object component;

    private final Object lock = new Object();

    public ComponentSupplier(ValueProvider supplier) {
        this.supplier = supplier;
    }

    public Object getComponent() {
        // Built under the lock, so concurrent first requests get the one graph.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
