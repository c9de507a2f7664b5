/*
 * Play services measurement's remote-config lookup (not served): a string value by name and key, which
 * common.ProcessConfigHelper answers with none.
 */
package com.raltevo.android.vhbuildertools.measurement;

public interface ConfigLookup {
    String lookupString(String name, String key);
}
