/*
 * Two lookup tables indexed by enum ordinal, one for DGTagDiscoveryError and one for
 * DGTagPairError, each sized to its enum's value count. Listed constants get consecutive numbers
 * starting at 1 and all others stay 0. A constant absent at runtime throws NoSuchFieldError, which
 * is caught and leaves its slot at 0.
 */
package com.raltevo.android.vhbuildertools.sensing;

import it.oblaza.dgtagframework.utilities.constant.DGTagDiscoveryError;
import it.oblaza.dgtagframework.utilities.constant.DGTagPairError;

public abstract class DgTagErrorMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] discoveryMapping = new int[DGTagDiscoveryError.values().length];
        try {
            discoveryMapping[DGTagDiscoveryError.bleOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            discoveryMapping[DGTagDiscoveryError.connectionPermissionNotGranted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            discoveryMapping[DGTagDiscoveryError.gpsOff.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            discoveryMapping[DGTagDiscoveryError.locationMissing.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = discoveryMapping;
        // Numbered apart from the discovery table: bleOff and gpsOff get 1 and 3 here as well, but
        // pairingInProgress takes 2.
        int[] pairMapping = new int[DGTagPairError.values().length];
        try {
            pairMapping[DGTagPairError.bleOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pairMapping[DGTagPairError.pairingInProgress.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pairMapping[DGTagPairError.gpsOff.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = pairMapping;
    }
}
