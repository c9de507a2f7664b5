/*
 * Stands in for the tag-manager script interpreter's scope (not served; in no file), in which the script
 * functions `config2/{Closure,LogFunction}.java` evaluate their argument and body statements: a scope holds
 * its variables and may open a child scope for a call. The interpreter's statement kinds are in no file
 * either, so a statement evaluates to the value it is.
 */
package com.raltevo.android.vhbuildertools.script;

import com.raltevo.android.vhbuildertools.config2.ScriptValue;

import java.util.HashMap;
import java.util.Map;

public final class SystemStateHolder {
    private final SystemStateHolder parent;
    private final Map<String, ScriptValue> variables = new HashMap<>();

    public SystemStateHolder(SystemStateHolder parent) {
        this.parent = parent;
    }

    /** A call's local scope, below this one. */
    public SystemStateHolder createChild() {
        return new SystemStateHolder(this);
    }

    public void assign(String name, ScriptValue value) {
        variables.put(name, value);
    }

    public ScriptValue evaluate(ScriptValue statement) {
        return statement;
    }
}
