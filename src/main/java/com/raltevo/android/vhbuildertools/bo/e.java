/*
 * Memberless interface whose implementers also become Cloneable, so Object.clone succeeds on them.
 */
package com.raltevo.android.vhbuildertools.bo;

public interface e extends Cloneable {
}
