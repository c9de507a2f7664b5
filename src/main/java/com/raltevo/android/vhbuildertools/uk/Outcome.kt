package com.raltevo.android.vhbuildertools.uk

/**
 * State of a screen's request as its view model publishes it: nothing asked yet, running,
 * done, or failed with [ErrorResult].
 */
sealed class Outcome<out T>

/** Nothing requested yet. */
object IdleState : Outcome<Nothing>()

/** The request is running. */
object ActiveState : Outcome<Nothing>()

/** The request finished well. */
object FeedbackStateSuccess : Outcome<Nothing>()
