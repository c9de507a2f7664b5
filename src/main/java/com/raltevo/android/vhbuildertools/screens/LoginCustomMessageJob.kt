/*
 * Reads the message state once. If it holds a non-null message, it navigates to
 * login/customMessage; if it is null, it does nothing.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import eu.obvavik.lsdk.sampleapp.network.model.customMessage.CustomMessage

suspend fun LoginCustomMessageJob(navController: NavHostController, customMessageState: State<CustomMessage?>) {
    if (customMessageState.value != null) {
        navController.navigate("login/customMessage")
    }
}
