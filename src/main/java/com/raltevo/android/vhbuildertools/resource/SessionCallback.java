/*
 * Interface with no methods, used as the owner type of a Cookie.
 */
package com.raltevo.android.vhbuildertools.resource;

public interface SessionCallback {
}
