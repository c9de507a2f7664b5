/*
 * Exposes one shared Providers instance, created when this interface initializes.
 */
package com.raltevo.android.vhbuildertools.injection;

public interface ProviderSource {

    Providers INSTANCE = new Providers();
}
