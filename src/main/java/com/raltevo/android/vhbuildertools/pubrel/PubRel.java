package com.raltevo.android.vhbuildertools.pubrel;

import com.raltevo.android.vhbuildertools.wf.a;
import com.raltevo.android.vhbuildertools.wf.b;

/**
 * Implementers report PUBREL as their type without overriding anything.
 */
public interface PubRel extends a {

    @Override
    default b getType() {
        return b.PUBREL;
    }
}
