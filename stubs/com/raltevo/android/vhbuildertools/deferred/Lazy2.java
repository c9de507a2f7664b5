/*
 * Short name of the DI library's Lazy (dagger.Lazy, served): a value computed on the first get()
 * and handed out again afterwards. The graph's caching providers implement it.
 */
package com.raltevo.android.vhbuildertools.deferred;

public interface Lazy2 extends dagger.Lazy<Object> {}
