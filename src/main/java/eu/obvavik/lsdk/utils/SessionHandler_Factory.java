package eu.obvavik.lsdk.utils;

import com.raltevo.android.vhbuildertools.provider.a;
import com.raltevo.android.vhbuildertools.providers.b;
import com.raltevo.android.vhbuildertools.logs.c;

/**
 * Each get() builds a new SessionHandler and asks lsdkLogProvider again, so no instance is cached
 * or shared here.
 */
public final class SessionHandler_Factory implements b<SessionHandler> {
  private final a<c> lsdkLogProvider;

  public SessionHandler_Factory(a<c> lsdkLogProvider) {
    this.lsdkLogProvider = lsdkLogProvider;
  }

  @Override
  public SessionHandler get() {
    return newInstance(lsdkLogProvider.get());
  }

  public static SessionHandler_Factory create(a<c> lsdkLogProvider) {
    return new SessionHandler_Factory(lsdkLogProvider);
  }

  public static SessionHandler newInstance(c lsdkLog) {
    return new SessionHandler(lsdkLog);
  }
}
