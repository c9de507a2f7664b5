/*
 * Stands in for the Tealium command (Tealium is not served) that event.listeners.ReplyListener is
 * handed in onCommand and no file holds. No member of it is read: a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.commands;

public class Command {
}
