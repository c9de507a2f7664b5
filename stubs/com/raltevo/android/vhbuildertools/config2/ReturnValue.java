/*
 * Stands in for the script interpreter's result of a return statement (in no file), which ends a
 * `config2/Closure.java` call with the value it carries.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class ReturnValue implements ScriptValue {
    public final ScriptValue value;

    public ReturnValue(ScriptValue value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return value.asString();
    }

    @Override
    public double asDouble() {
        return value.asDouble();
    }

    @Override
    public ScriptValue copy() {
        return new ReturnValue(value.copy());
    }
}
