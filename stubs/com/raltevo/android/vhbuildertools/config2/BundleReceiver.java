/*
 * Play services measurement's bundle receiver interface (not served): a plain stand-in with the call
 * config2/BundleReceiverProxy makes.
 */
package com.raltevo.android.vhbuildertools.config2;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleReceiver extends IInterface {
    void onBundleReceived(Bundle bundle);
}
