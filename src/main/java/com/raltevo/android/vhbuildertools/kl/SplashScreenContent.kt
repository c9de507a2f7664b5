/*
 * Holds a nav controller, route and change bits, and on each call draws SplashScreens.splashScreen
 * with them; invoke just delegates to render.
 */
package com.raltevo.android.vhbuildertools.kl

import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.ui3.SplashScreens
import com.raltevo.android.vhbuildertools.lambdas3.k0
import com.raltevo.android.vhbuildertools.o0.*

// Recomposes the splash screen with the stored parameters.
class SplashScreenContent(
    val navController: k0,
    val route: String,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    fun render(composer: Composer, force: Int) {
        // The stored change bits are passed with the lowest bit set, so a changed value of 4
        // becomes 5 before b.D.
        SplashScreens.splashScreen(navController, route, composer, b.D(changed or 1))
    }

    override fun invoke(composer: Composer, force: Int) {
        render(composer, force)
    }
}
