/*
 * Holds one sentinel object, compared by identity, that marks an argument slot with no value.
 */
package com.raltevo.android.vhbuildertools.reflection;

public abstract class MissingArgument {
    public static final Object ABSENT = new Object();
}
