/*
 * Wraps the application service graph for use wherever a GeneratedComponent or ServiceComponent is
 * expected, holding the reference and adding no behaviour.
 */
package com.raltevo.android.vhbuildertools.config;

import com.raltevo.android.vhbuildertools.components.GeneratedComponent;
import com.raltevo.android.vhbuildertools.messaging.ServiceComponent;

public final class ComponentBridge implements GeneratedComponent, ServiceComponent {
    public final AppServiceGraph component;

    public ComponentBridge(AppServiceGraph component) {
        this.component = component;
    }
}
