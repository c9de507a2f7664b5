/*
 * Holds a title, a message and two callbacks. When invoked, it shows them through one of four
 * dialog-style composables picked by variant, all of which take the same argument order.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.incident.IncidentAnnouncementKt
import com.raltevo.android.vhbuildertools.incident.ActionDialog
import com.raltevo.android.vhbuildertools.recompose.RecomposeFlags
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

public final class ActionDialogContent(public val title: kotlin.String, public val message: kotlin.String, public val onConfirm: kotlin.Function0<kotlin.Unit>, public val onDismiss: kotlin.Function0<kotlin.Unit>, public val changedFlags: kotlin.Int, public val variant: kotlin.Int) : (Composer, kotlin.Int) -> kotlin.Unit {
    // The changed argument is never read. Each branch passes the stored changedFlags, with its
    // lowest bit set, through RecomposeFlags.update.
    public override fun invoke(composer: Composer, changed: kotlin.Int) {
        when (variant) {
        0 -> {
            IncidentAnnouncementKt.AnnouncementDialog(title, message, onConfirm, onDismiss, composer, RecomposeFlags.update(changedFlags or 1))
        }
        1 -> {
            IncidentAnnouncementKt.AnnouncementSheet(title, message, onConfirm, onDismiss, composer, RecomposeFlags.update(changedFlags or 1))
        }
        2 -> {
            ComposeHelpers.ActionDialog(title, message, onConfirm, onDismiss, composer, RecomposeFlags.update(changedFlags or 1))
        }
        else -> {
            // Variant 3 lands here, as does any value outside 0 to 2.
            IncidentAnnouncementKt.AnnouncementBanner(title, message, onConfirm, onDismiss, composer, RecomposeFlags.update(changedFlags or 1))
        }
        }
    }
}
