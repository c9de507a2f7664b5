package com.raltevo.android.vhbuildertools.sensing

/**
 * Adapts reportError into a (String, Exception) function value, passing both arguments
 * unchanged.
 */
private class TagErrorEventReference(
        private val receiver: DgTagController,
    ) : (String, Exception) -> Unit {
        override fun invoke(
            firstArgument: String,
            secondArgument: Exception,
        ) = receiver.reportError(firstArgument, secondArgument)
    }
