/*
 * Exposes a numeric code; isError holds for 128 and up, so 127 is not an error.
 */
package com.raltevo.android.vhbuildertools.wf;

public interface c {

    int getCode();

    default boolean isError() {
        return getCode() >= 128;
    }
}
