/*
 * Play services basement's PackageManagerWrapper (served) under the release build's name, with its
 * package lookup in the argument order measurement/PlayStoreVersionChecker calls it: handing on to
 * the real member.
 */
package com.raltevo.android.vhbuildertools.pm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageManagerWrapper extends com.google.android.gms.common.wrappers.PackageManagerWrapper {
    public PackageManagerWrapper(Context context) {
        super(context);
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return getPackageInfo(packageName, flags);
    }
}
