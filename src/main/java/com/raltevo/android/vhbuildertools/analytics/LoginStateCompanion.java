/*
 * Empty holder class whose single instance is exposed as LoginState.Companion.
 */
package com.raltevo.android.vhbuildertools.analytics;

public final class LoginStateCompanion {
}
