package com.raltevo.android.vhbuildertools.components;

/**
 * Owner of a dependency graph: hands out the component it holds (the application's
 * AppServiceGraph), creating it on first request.
 */
public interface ComponentManager {
    Object getComponent();
}
