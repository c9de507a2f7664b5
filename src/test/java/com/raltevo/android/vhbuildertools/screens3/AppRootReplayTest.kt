package com.raltevo.android.vhbuildertools.screens3

import backend.APP_INFO
import backend.APP_OTPS
import backend.AppOtp
import backend.Backend
import com.soltefen.mobile.Glassbox
import it.nornevel.tag.StartedAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The content MainActivity sets, under the session-replay plug-in MainApplication starts: the root
 * navigation reports the splash as the first screen, and the plug-in's tree of the shown screen
 * carries what the splash's app-info gate decided; signed out, the login's phone number is masked in
 * the tree of its screen and in the tree the host asks for when a login error dialog shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppRootReplayTest : StartedAppTest() {

    @Suppress("UNCHECKED_CAST")
    private fun nodes(node: Map<String, Any>): List<Map<String, Any>> =
        listOf(node) + (node["z"] as? List<Map<String, Any>>).orEmpty().flatMap { nodes(it) }

    private fun texts(node: Map<String, Any>): List<Any?> = nodes(node).mapNotNull { it["text"] }

    /** The texts of the subtrees the plug-in tags MASK. */
    private fun masked(node: Map<String, Any>): List<Any?> = nodes(node).filter { it["tag"] == "MASK" }.flatMap { texts(it) }

    @Test
    fun splashIsReportedAndItsTreeShowsTheMaintenanceNotice() {
        Glassbox.screens.clear()
        @Suppress("UNCHECKED_CAST")
        (Backend.state[APP_INFO] as MutableMap<String, Any>)["androidUnderMaintenance"] = true
        val activity = startApp()
        screen(activity) { "App in manutenzione" in it }
        val tree = Glassbox.captureTree(activity.window.decorView)!!

        assertEquals(listOf("splash"), Glassbox.screens)
        assertTrue(tree.toString(), "App in manutenzione" in texts(tree))
        // The gate's app-info request, as the SDK's network monitoring reports it.
        val info = Glassbox.transactions.single { it.getUrl().path == "/config/info" }
        assertEquals("GET 200 /config/info", "${info.getRequestMethod()} ${info.getStatusCode()} ${info.getUrl().path}")
        assertEquals(listOf("YOUR_API_KEY"), info.getRequestHeaders()["x-api-key"])
        assertTrue(info.getEndTime() >= info.getStartTime())
    }

    @Test
    fun signedOutTheLoginsPhoneNumberIsMaskedOnItsScreenAndInTheErrorDialogsTree() {
        Glassbox.screens.clear()
        Glassbox.dialogTrees.clear()
        val phone = "+393331234567"
        val activity = startApp()
        settle { fields(activity).size == 2 }
        assertEquals(listOf("splash", "login"), Glassbox.screens)
        // The insert-data step: the fiscal code, then the phone number, typed as the user types them.
        type(fields(activity)[0], "RSSMRA80A01H501U")
        type(fields(activity)[1], phone)
        screen(activity) { phone in it }
        val tree = Glassbox.captureTree(activity.window.decorView)!!
        assertTrue(tree.toString(), phone in masked(tree))
        // The fiscal code's field stays readable.
        assertTrue(tree.toString(), "RSSMRA80A01H501U" in texts(tree) && "RSSMRA80A01H501U" !in masked(tree))

        // On the OTP step a wrong code that uses up the last attempt (OTP03) shows the info dialog:
        // the host asks for the dialog window's tree, where the phone number it names is masked.
        click(activity, "Ho letto l'informativa sulla privacy")
        click(activity, "Accetto i termini e le condizioni d'uso")
        click(activity, "Continua")
        screen(activity) { "Codice OTP" in it }
        @Suppress("UNCHECKED_CAST")
        val otp = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).apply { attemptsLeft = 1 }
        type(fields(activity).last(), if (otp.code == "00000") "11111" else "00000")
        click(activity, "Continua")
        settle { Glassbox.dialogTrees.isNotEmpty() }
        val dialog = Glassbox.dialogTrees.single()
        assertTrue(dialog.toString(), phone in masked(dialog))
        assertTrue(dialog.toString(), "Errore nella verifica del codice" in texts(dialog) - masked(dialog).toSet())
    }
}
