/*
 * Kinds of feedback; LsdkFeedback uses them for both feedbackType and feedbackValue.
 */
package eu.obvavik.lsdk.api.models

enum class LsdkFeedbackType { TRIP_FEEDBACK, CONFIRMED_OK, NOT_OK, REPORT_A_PROBLEM_FEEDBACK, MISSING_TRIP, MISSING_DISTRACTION,
    OTHER_PROBLEM, UNKNOWN_PROBLEM }
