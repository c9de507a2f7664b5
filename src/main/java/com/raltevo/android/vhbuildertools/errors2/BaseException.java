/*
 * Abstract checked-exception base that declares no members of its own.
 */
package com.raltevo.android.vhbuildertools.errors2;

public abstract class BaseException extends Exception {
}
