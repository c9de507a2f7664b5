/*
 * Describes a parcelable text span and the start and end offsets it covers.
 */
package com.raltevo.android.vhbuildertools.span2;

import android.text.ParcelableSpan;

public interface StyledSpanInfo {
    ParcelableSpan getSpan();

    int getEnd();

    int getStart();
}
