/*
 * Stands in for the script interpreter's deferred result (in no file): a statement whose evaluation gives
 * it is evaluated once more by `config2/Closure.java`. It carries nothing.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class DeferredValue implements ScriptValue {
    @Override
    public String asString() {
        return "undefined";
    }
}
