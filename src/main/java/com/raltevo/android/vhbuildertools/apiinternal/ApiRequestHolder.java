/*
 * An immutable triple that ties an API call to an integer request id and an activity recognition
 * client. All three fields are fixed at construction.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.location.ActivityRecognitionClient;

public final class ApiRequestHolder {

    public final ApiCallWrapper task;
    public final int requestId;
    public final ActivityRecognitionClient callback;
    public ApiRequestHolder(ApiCallWrapper task, int requestId,
            ActivityRecognitionClient callback) {
        this.task = task;
        this.requestId = requestId;
        this.callback = callback;
    }
}
