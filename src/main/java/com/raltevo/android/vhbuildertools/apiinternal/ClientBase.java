/*
 * An empty abstract base type with no members or behaviour of its own.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

public abstract class ClientBase {

}
