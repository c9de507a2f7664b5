/*
 * Supplies SessionHandler objects through the ScopedProvider interface. Each get() call asks the
 * held ValueProvider for a value, casts it to SdkLogger and passes it to the SessionHandler
 * constructor. create and newInstance build the factory or a handler directly.
 */
package eu.obvavik.lsdk.utils;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;

public final class SessionHandler_Factory implements ScopedProvider {
  private final ValueProvider lsdkLogProvider;

  public SessionHandler_Factory(ValueProvider lsdkLogProvider) {
    this.lsdkLogProvider = lsdkLogProvider;
  }

  @Override
  public SessionHandler get() {
    return newInstance((SdkLogger) lsdkLogProvider.get());
  }

  public static SessionHandler_Factory create(ValueProvider lsdkLogProvider) {
    return new SessionHandler_Factory(lsdkLogProvider);
  }

  public static SessionHandler newInstance(SdkLogger lsdkLog) {
    return new SessionHandler(lsdkLog);
  }
}
