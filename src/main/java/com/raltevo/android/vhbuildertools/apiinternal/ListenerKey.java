/*
 * Identifies a listener registration by the listener object's identity plus a type name, for use
 * as a map key.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

public final class ListenerKey {

    public final Object target;
    public final String listenerName;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenerKey)) {
            return false;
        }
        ListenerKey other = (ListenerKey) obj;
        // Targets compare by reference, in line with the identity hash below. Two equal but
        // distinct listener objects therefore give different keys, and listenerName must not be
        // null.
        return target == other.target && listenerName.equals(other.listenerName);
    }

    @Override
    public final int hashCode() {
        return (System.identityHashCode(target) * 31) + listenerName.hashCode();
    }

    public ListenerKey(Object e, String str) {
        this.target = e;
        this.listenerName = str;
    }

}
