/*
 * Two payload formats keyed by their ordinal: getCode gives 0 or 1, fromCode maps those back and
 * returns null for any other code.
 */
package com.raltevo.android.vhbuildertools.cg;

public enum PayloadFormat {
    UNSPECIFIED,
    UTF_8;

    public int getCode() {
        return ordinal();
    }

    public static PayloadFormat fromCode(int code) {
        if (code == UNSPECIFIED.getCode()) {
            return UNSPECIFIED;
        } else if (code == UTF_8.getCode()) {
            return UTF_8;
        } else {
            return null;
        }
    }
};
