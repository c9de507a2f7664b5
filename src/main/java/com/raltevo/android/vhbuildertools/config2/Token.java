/*
 * Empty marker interface that declares no methods.
 */
package com.raltevo.android.vhbuildertools.config2;

public interface Token {
}
