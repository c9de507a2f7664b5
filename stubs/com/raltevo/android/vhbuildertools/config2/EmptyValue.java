/*
 * Stands in for the script interpreter's empty values (undefined and null, `ScriptValue.UNDEFINED`/`NONE`;
 * in no file): no content, so a copy is the value itself.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class EmptyValue implements ScriptValue {
    private final String text;

    EmptyValue(String text) {
        this.text = text;
    }

    @Override
    public String asString() {
        return text;
    }
}
