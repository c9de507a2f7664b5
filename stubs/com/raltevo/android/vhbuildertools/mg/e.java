/*
 * Stands in for the Tealium interface the release build names mg.e (Tealium is not served), which the
 * copy wg.a implements and no file holds. No member of it is called: a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.mg;

public interface e {
}
