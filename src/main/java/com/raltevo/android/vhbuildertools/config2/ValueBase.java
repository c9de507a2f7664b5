/*
 * Empty abstract base class with no fields or methods.
 */
package com.raltevo.android.vhbuildertools.config2;

public abstract class ValueBase {
}
