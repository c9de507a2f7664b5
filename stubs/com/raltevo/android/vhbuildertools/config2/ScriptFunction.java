/*
 * Stands in for the script interpreter's function value (in no file; `config2/Closure.java` names it
 * NamedFunction, `config2/LogFunction.java` ScriptFunction): a named value that scripts call with a scope and
 * their argument statements, and whose methods, by name, are further functions.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.script.SystemStateHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ScriptFunction implements ScriptValue {
    public final String name;
    public final Map<String, ScriptValue> methods = new HashMap<>();

    protected ScriptFunction(String name) {
        this.name = name;
    }

    public abstract ScriptValue call(SystemStateHolder scope, List arguments);

    @Override
    public String asString() {
        return name;
    }
}
