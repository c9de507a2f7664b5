/*
 * An interface with no members, used as the cast target for the service's component.
 */
package com.raltevo.android.vhbuildertools.messaging;

public interface ServiceComponent {}
