package com.raltevo.android.vhbuildertools.api;

import com.raltevo.android.vhbuildertools.coroutines.HomeViewModelContinuation2;

public interface DataApi {

    /**
     * Takes this single argument and no separate request body.
     */
    Object submit(final HomeViewModelContinuation2 data);
}
