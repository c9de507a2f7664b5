/*
 * A Play services measurement config message that no file of the release build defines (the
 * library is not served), named only in a message schema's objects: a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class EntryMessage {
    private EntryMessage() {
    }
}
