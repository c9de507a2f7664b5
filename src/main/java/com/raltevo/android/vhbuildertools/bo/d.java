/*
 * Empty interface with no members; implementing it only adds the type.
 */
package com.raltevo.android.vhbuildertools.bo;

public interface d {
}
