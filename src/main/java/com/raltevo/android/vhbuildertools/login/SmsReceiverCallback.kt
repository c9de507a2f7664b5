/*
 * Handles a result in one of two ways picked by the constructor. Both public constructors take the
 * same types in a different order: the one taking onFailure first sets mode 0, and the other sets
 * mode 1.
 */
package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.e.H
import com.raltevo.android.vhbuildertools.e.I
import com.raltevo.android.vhbuildertools.o0.h1
import java.util.regex.Pattern

class SmsReceiverCallback private constructor(
    private val mode: Int,
    private val onCodeReceived: (Any?) -> Unit,
    private val onFailure: () -> Unit,
    private val loadingState: h1<Any?>
) : (Any?) -> Unit {
    constructor(onFailure: () -> Unit, onCodeReceived: (Any?) -> Unit, loadingState: h1<Any?>) :
        this(0, onCodeReceived, onFailure, loadingState)

    constructor(onCodeReceived: (Any?) -> Unit, onFailure: () -> Unit, loadingState: h1<Any?>) :
        this(1, onCodeReceived, onFailure, loadingState)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val activityResult = value as com.raltevo.android.vhbuildertools.e.b
                try {
                    // Only an H of -1 goes on to read the message. Any other value, or a null
                    // intent, calls onFailure.
                    if (activityResult.H == -1) {
                        val intent = activityResult.I
                        if (intent != null) {
                            val stringExtra = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                            if (stringExtra != null) {
                                timber.log.Timber.i("Sms received")
                                // Takes the first run of five digits, e.g. "Code 123456" gives
                                // "12345". With no match, onCodeReceived is not called.
                                val matcher = Pattern.compile("\\d{5}").matcher(stringExtra)
                                if (matcher.find()) {
                                    onCodeReceived(matcher.group(0))
                                }
                            }
                            // Runs whenever the intent is present, even if the extra is missing or
                            // no code was found.
                            loadingState.value = false
                        } else {
                            onFailure()
                        }
                    } else {
                        onFailure()
                    }
                } catch (e: Exception) {
                    // Exceptions thrown inside the try, including from the callbacks, are only
                    // logged.
                    timber.log.Timber.e(e)
                }
            }
            else -> {
                // Forwards the pair, then sets loading to true, then calls onFailure.
                val pair = value as Pair<*, *>
                onCodeReceived(pair)
                loadingState.value = true
                onFailure()
            }
        }
    }
}
