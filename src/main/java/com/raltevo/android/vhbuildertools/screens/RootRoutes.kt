package com.raltevo.android.vhbuildertools.screens

import it.nornevel.tag.MainActivity

/**
 * Where a signed-in user goes on from the splash, the login or the onboarding's tag set-up: home
 * once all five checks the sensing needs pass, else the onboarding, entered as the first one.
 */
fun startRoute(activity: MainActivity): String =
    if (activity.requirementsManager.countPassingChecks() == 5) "home" else PrimaryRoutes.Entry.withFlag(true)
