package com.raltevo.android.vhbuildertools.ni

import com.raltevo.android.vhbuildertools.screens.PrimaryRoutes

/**
 * The onboarding destination as the home navigator names it: a missing requirement sends the user
 * there, entered from home (false) or as the first onboarding (true).
 */
class MessageMapper {
    companion object {
        fun routeFor(isOnboarding: Boolean): String = PrimaryRoutes.Entry.withFlag(isOnboarding)
    }
}
