/*
 * Opens the phone dialer from the main activity with a fixed number prefilled, and reports any
 * exception instead of letting it escape.
 */
package com.raltevo.android.vhbuildertools.ui

import android.content.Intent
import android.net.Uri
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.Logger2
import it.nornevel.tag.MainActivity

class AssistanceCallAction(
    private val activity: MainActivity
) {

    operator fun invoke() {
        val context = activity
        try {
            // ACTION_DIAL only shows the dialer; the user still has to place the call.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:800000000")
            }
            context.startActivity(intent)

        } catch (e: Exception) {
            // The failure is reported with the app logger and then swallowed.
            ErrorReporter.report(
                message = "An error occurred with assistance phone call",
                throwable = e,
                logger = Logger2.AppLogger
            )
        }
    }
}
