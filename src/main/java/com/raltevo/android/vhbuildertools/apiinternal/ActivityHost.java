/*
 * Lets code start an activity for a result and reach the activity that hosts it.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    void startActivityForResult(Intent intent, int requestCode);
    Activity getActivity();
}
