/*
 * Script function with two roles chosen by kind: the namespace object, whose call does nothing and
 * returns NONE, and its getValue member, which reads a string from remote config. Both use one
 * ObjectHolder, whose secondary is a ConfigStore and whose primary is the String key into that
 * store's remoteConfigs map.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.workstore.ObjectHolder;
import com.raltevo.android.vhbuildertools.measurement.ConfigStore;
import com.raltevo.android.vhbuildertools.script.SystemStateHolder;
import com.raltevo.android.vhbuildertools.util.ParcelWriter;
import java.util.List;
import java.util.Map;

public final class GetRemoteValueFunction extends ScriptFunction {
    // 0: the "internal.remoteConfig" namespace object, 1: its "getValue" function
    public final int kind;
    public final ObjectHolder remoteConfig;

    public GetRemoteValueFunction(ObjectHolder objectHolder, int i) {
        super("internal.remoteConfig");
        this.kind = 0;
        this.remoteConfig = objectHolder;
        // Building the namespace also builds its getValue child over the same holder and registers
        // it in methods.
        this.methods.put("getValue", new GetRemoteValueFunction(objectHolder));
    }

    public GetRemoteValueFunction(ObjectHolder objectHolder) {
        super("getValue");
        this.kind = 1;
        this.remoteConfig = objectHolder;
    }

    @Override // com.raltevo.android.vhbuildertools.config2.ScriptFunction
    public final ScriptValue call(SystemStateHolder systemStateHolder, List list) {
        switch (this.kind) {
            case 0:
                return ScriptValue.NONE;
            default: {
                ParcelWriter.requireArgCount("getValue", 2, list);
                ScriptValue keyArg = systemStateHolder.evaluate((ScriptValue) list.get(0));
                // Both arguments are evaluated up front, so the default is computed even when the
                // key is found.
                ScriptValue defaultValue = systemStateHolder.evaluate((ScriptValue) list.get(1));
                String key = keyArg.asString();
                ObjectHolder holder = this.remoteConfig;
                Object secondary = holder.secondary;
                Map map = (Map) ((ConfigStore) secondary).remoteConfigs.get((String) holder.primary);
                String value = null;
                // Falls back to the default when there is no map for the primary key, the key is
                // absent, or its value is null; e.g. a map {"a":"1"} with key "b" returns the
                // evaluated default.
                if (map != null && map.containsKey(key)) {
                    value = (String) map.get(key);
                }
                return value != null ? new StringValue(value) : defaultValue;
            }
        }
    }
}
