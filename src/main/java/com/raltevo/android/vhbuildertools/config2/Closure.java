/*
 * Runs a script function value: it keeps the scope it was defined in, binds call arguments to its
 * parameter names in a fresh child of that scope, and evaluates its statements in order until one
 * yields a return. copy() makes a new instance with new parameter and body lists but the same
 * captured scope.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.script.SystemStateHolder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Closure extends ScriptFunction {
    public final ArrayList paramNames;
    public final ArrayList body;
    public final SystemStateHolder scope;

    /**
     * Parameter entries become name strings once, here, and the body list is copied, so later
     * changes to the passed list do not reach this closure.
     */
    public Closure(String string, ArrayList arrayList, List list, SystemStateHolder parentScope) {
        super(string);
        this.paramNames = new ArrayList();
        this.scope = parentScope;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                this.paramNames.add(((ScriptValue) it.next()).asString());
            }
        }
        this.body = new ArrayList(list);
    }

    public Closure(Closure other) {
        super(other.name);
        this.paramNames = new ArrayList(other.paramNames.size());
        ArrayList arrayList = this.paramNames;
        arrayList.addAll(other.paramNames);
        this.body = new ArrayList(other.body.size());
        ArrayList arrayList2 = this.body;
        arrayList2.addAll(other.body);
        this.scope = other.scope;
    }

    @Override
    public final ScriptValue copy() {
        return new Closure(this);
    }

    @Override
    public final ScriptValue call(SystemStateHolder callerScope, List list) {
        // A new child per call keeps one call's bindings out of the next. Arguments are evaluated
        // in the caller's scope: with 2 parameters and 3 arguments the third is never evaluated,
        // and with 1 argument the second parameter is bound to UNDEFINED.
        SystemStateHolder local = this.scope.createChild();
        int i;
        for (i = 0; i < this.paramNames.size(); i++) {
            if (i < list.size()) {
                local.assign((String) this.paramNames.get(i), callerScope.evaluate((ScriptValue) list.get(i)));
            } else {
                local.assign((String) this.paramNames.get(i), ScriptValue.UNDEFINED);
            }
        }
        Iterator it = this.body.iterator();
        while (it.hasNext()) {
            ScriptValue statement = (ScriptValue) it.next();
            ScriptValue result = local.evaluate(statement);
            if (result instanceof DeferredValue) {
                // a deferred result gets the same statement evaluated once more
                result = local.evaluate(statement);
            }
            // The first ReturnValue ends the call with its unwrapped value; running past the last
            // statement gives UNDEFINED.
            if (result instanceof ReturnValue) {
                return ((ReturnValue) result).value;
            }
        }
        return ScriptValue.UNDEFINED;
    }
}
