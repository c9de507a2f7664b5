/*
 * Combines Toggleable, ResultListener and ItemsLoader into one type without adding members of its
 * own.
 */
package com.raltevo.android.vhbuildertools.events;

import com.raltevo.android.vhbuildertools.core2.Toggleable;
import com.raltevo.android.vhbuildertools.event.listeners.ItemsLoader;
import com.raltevo.android.vhbuildertools.event.listeners.ResultListener;

public interface Trackable extends Toggleable, ResultListener, ItemsLoader
{
}
