/*
 * Stands in for a value of the tag-manager script interpreter that Play services measurement embeds (not
 * served; its values and scopes are in no file), as the script functions `config2/{Closure,LogFunction}.java`
 * use it: read as text or number, copied, and the two empty values, undefined and null.
 */
package com.raltevo.android.vhbuildertools.config2;

public interface ScriptValue {
    ScriptValue UNDEFINED = new EmptyValue("undefined");
    EmptyValue NONE = new EmptyValue("null");

    String asString();

    /** The empty values and functions are not numbers. */
    default double asDouble() {
        return Double.NaN;
    }

    /** A value holding no state a call changes is shared rather than copied. */
    default ScriptValue copy() {
        return this;
    }
}
