/*
 * Wraps an InjectedApplication, kept as a plain Context in a final field that is set once by the
 * constructor.
 */
package com.raltevo.android.vhbuildertools.app;

import android.content.Context;

import com.raltevo.android.vhbuildertools.config.InjectedApplication;

/**
 * A ContextHolder holds the application context.
 */
public final class ContextHolder {

  public final Context context;

  public ContextHolder(final InjectedApplication context) {
    this.context = context;
  }
}
