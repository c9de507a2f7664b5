/*
 * Final class with no members, carrying no state or behaviour.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class EmptyHolder {
}
