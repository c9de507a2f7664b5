/*
 * Describes a parcelable text span together with its start and end positions.
 */
package com.raltevo.android.vhbuildertools.span;

import android.text.ParcelableSpan;

public interface SpanInfo {
    int getStart();

    int getEnd();

    ParcelableSpan getSpan();
}
