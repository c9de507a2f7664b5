/*
 * Play services measurement's factory handle (not served), the type of config2/SharedState's
 * loggerFactory: a plain stand-in (no member is called).
 */
package com.raltevo.android.vhbuildertools.provider;

public interface FactoryHandle {
}
