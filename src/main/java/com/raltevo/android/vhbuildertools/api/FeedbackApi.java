package com.raltevo.android.vhbuildertools.api;

import eu.obvavik.lsdk.sampleapp.network.model.feedback.UserFeedback;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface FeedbackApi {

    Object submitFeedback(
        final String anomalyId,
        final UserFeedback feedback,
        final Continuation continuation);

    Object sendFeedbacks(
        final ArrayList feedbacks,
        final Continuation continuation);
}
