/*
 * Supplies the current remote command settings object through a().
 */
package com.raltevo.android.vhbuildertools.wg;

public interface f {
    e a();
}
