/*
 * Decides whether the installed Play Store package is new enough for the install referrer, using
 * the controller taken from an AnalyticsEngine. A missing package manager or any failure reading
 * the package info is logged verbosely and answers false. Otherwise the version code is compared
 * with a fixed threshold.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.pairing.PackageManagerWrappers;
import com.raltevo.android.vhbuildertools.pm.PackageManagerWrapper;

public final class PlayStoreVersionChecker {
    public final MeasurementController app;

    public PlayStoreVersionChecker(AnalyticsEngine engine) {
        this.app = engine.controller;
    }

    public final boolean isPlayStoreCompatible() {
        final MeasurementController app = this.app;
        boolean compatible = false;
        int versionCode = 0;
        try {
            PackageManagerWrapper packageManager = PackageManagerWrappers.of(app.context);
            if (packageManager == null) {
                final MeasurementLogger logger = app.logger;
                MeasurementController.ensureInitialized(logger);
                logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return compatible;
            }
            // An exception from the lookup, or a null package info, is caught below and yields
            // false.
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
        }
        catch (Exception ex) {
            final MeasurementLogger logger = app.logger;
            MeasurementController.ensureInitialized(logger);
            logger.verbose.logWithArg(ex, "Failed to retrieve Play Store version for Install Referrer");
            return compatible;
        }
        // The bound is inclusive: a version code equal to 80837300 passes, and any lower one
        // fails.
        if (versionCode >= 80837300) {
            compatible = true;
        }
        return compatible;
    }
}
