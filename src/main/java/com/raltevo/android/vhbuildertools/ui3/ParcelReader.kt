package com.raltevo.android.vhbuildertools.ui3

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.coroutines.RescueRequestCoroutine
import com.raltevo.android.vhbuildertools.home.HomeStateLambda
import com.raltevo.android.vhbuildertools.lambda.MultiLambda
import com.raltevo.android.vhbuildertools.navigation.ExternalAppLauncher
import com.raltevo.android.vhbuildertools.lambdas.ActionRunnable
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lastposition.TagLastPositionUi
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.screens.HomeScreenContent
import com.raltevo.android.vhbuildertools.screens2.RescueRequestLambda
import com.raltevo.android.vhbuildertools.screens2.TimerComposable
import com.raltevo.android.vhbuildertools.screens2.ViewModelUpdateLambda
import com.raltevo.android.vhbuildertools.theme.InviteFriendSection
import eu.obvavik.lsdk.sampleapp.network.model.rescue.RescueRequested
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagStats
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R
import kotlinx.coroutines.launch

/**
 * The home (route home/home) under the name the nav graph's MainScreenContent calls it by: the
 * first commit's pager (screens.HomeScreenContent) with its two pages, the tag's (its stats, its
 * last position with the way there, the invite link, the ways to the home graph's anomaly history
 * and devices) and the rescue's (a request with its countdown, the call to the assistance number),
 * and the tabs between them.
 */
object ParcelReader {
    /**
     * [deviceId] is the selected tag's id (the graph's title), null until one is selected; what the
     * home shows is loaded for it each time it changes or the app is resumed, and both pages are drawn for it.
     * [homeState] is the graph's home state.
     */
    fun mainScreen(
        navigation: NavController,
        homeViewModel: HomeViewModel,
        rescueViewModel: RescueViewModel,
        devicesViewModel: DevicesViewModel,
        homeState: String?,
        onChangeTab: Function1<*, *>,
        deviceId: String?,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            val activity = LocalContext.current as MainActivity
            // The first commit's on-resume refresh (ActionRunnable kind 5): the home's views for the
            // tag, and the SDK's ping rescheduled, each time the home is resumed or the tag changes.
            val tagStatus = homeViewModel.loadingState.collectAsState()
            LifecycleResumeEffect(deviceId) {
                ActionRunnable(5, homeViewModel, mutableStateOf(null), mutableStateOf(deviceId), tagStatus)()
                onPauseOrDispose { }
            }
            // The home's page view (the first commit's HomeStateLambda): the requirements' states as it is shown.
            LaunchedEffect(Unit) { HomeStateLambda(homeViewModel, activity, activity.requirementsManager.state, activity.requirementsManager)() }
            val pages = rememberPagerState { 2 }
            val content = HomeScreenContent(
                0, pages, navigation as NavHostController, activity.requirementsManager.state, devicesViewModel, homeViewModel,
                rescueViewModel, activity.requirementsManager, activity, deviceId.orEmpty(), deviceId.orEmpty(), onChangeTab as kotlin.jvm.functions.Function1<*, *>,
                rememberCoroutineScope(),
            )
            content(PaddingValues(), currentComposer, 0)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The rescue's request card (screens2.ActionComposable restarts it): before a request, the
     * button asking for help; once [isRequested], the request's title, its countdown of [duration]
     * seconds and the button leaving the card. Both buttons run [onHandleAction].
     */
    @Composable
    fun ActionContent(isRequested: Boolean, onHandleAction: () -> Unit, duration: Long) {
        if (isRequested) Text(stringResource(R.string.bodyguard_requested_card_title))
        NamedActionContent(
            stringResource(if (isRequested) R.string.bodyguard_go_to_home else R.string.bodyguard_dialog_title),
            onHandleAction, isRequested, duration,
        )
    }

    /**
     * A rescue button labelled [text] running [onClick], under the time left ([duration] seconds,
     * the first commit's screens2.TimerComposable of a sent request) while [isCountDownGoing]
     * (screens2.NamedActionComposable restarts it).
     */
    @Composable
    fun NamedActionContent(text: String, onClick: () -> Unit, isCountDownGoing: Boolean, duration: Long) {
        if (isCountDownGoing) TimerComposable(1, duration).content()
        Button(onClick) { Text(text) }
    }
}

/**
 * The home's tag page (DeviceScreenLambda's page 0): the requirement banners, the stats of the tag
 * [tagSerial], its last position card, the invite link and the ways on to the anomaly history, the
 * devices and the SDK console. [onSelect] opens the requirements route (the home navigator's
 * flagged route): the banners' settings action.
 */
@Composable
fun HomeTagPage(
    navigation: NavHostController,
    homeViewModel: HomeViewModel,
    devicesViewModel: DevicesViewModel,
    onSelect: () -> Unit,
    tagSerial: String,
    padding: PaddingValues,
) {
    val activity = LocalContext.current as MainActivity
    val stats = homeViewModel.tagStatsLiveData.collectAsState(null).value as TagStats?
    val shareLink = homeViewModel.shareLinkLiveData.collectAsState(null).value as String?
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.home_monitor_your_trips), fontWeight = FontWeight.Bold)
        com.raltevo.android.vhbuildertools.widgets.RequirementBanners(activity, homeViewModel.itemsLiveData.collectAsState().value, onSelect)
        Section(stringResource(R.string.stats_title))
        if (stats == null) {
            Text(stringResource(R.string.stats_no_travel))
        } else {
            for ((period, connected, hours) in listOf(
                Triple(stats.global.title, stats.global.connectedPercentage, stats.global.traveledHours),
                Triple(stats.local.title, stats.local.connectedPercentage, stats.local.traveledHours),
            )) {
                Text(period, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.stats_connected) + " $connected%")
                Text(stringResource(R.string.stats_travel_hours) + " " + (hours ?: "-"))
            }
        }
        // The first commit's last position card: the place, the time, the way there on foot.
        // Its way there: the first commit's MultiLambda kind 25 logs the position to the backend and opens the map.
        TagLastPositionUi.LastPositionSection(homeViewModel, devicesViewModel) { MultiLambda(activity, mutableStateOf(tagSerial.ifEmpty { null }), homeViewModel, 25)(it) }
        // The first commit's invite section in its card: its button shares the backend's link.
        InviteFriendSection(1, activity, shareLink).invoke(currentComposer, 0)
        // The home graph's other routes: the tag's anomaly history and the paired tags.
        Section(stringResource(R.string.anomaly_history_title))
        TextButton({ navigation.navigate("home/anomalies") }) { Text(stringResource(R.string.anomaly_history_title)) }
        TextButton({ NavigationRouteAction(navigation, 1)() }) { Text(stringResource(R.string.home_devices)) }
        // The SDK console the home graph registers beside its own routes (NavGraphBuilderLambda).
        TextButton({ navigation.navigate("sampleApp") }) { Text("sampleApp") }
    }
}

/**
 * The home's rescue page (DeviceScreenLambda's other pages): help asked for the tag [tagSerial]
 * with the user's [phoneNumber]; [goHome] brings the home back to its first page once a sent
 * request's card is left.
 */
@Composable
fun HomeRescuePage(rescueViewModel: RescueViewModel, goHome: () -> Unit, phoneNumber: String, padding: PaddingValues, tagSerial: String) {
    val activity = LocalContext.current as MainActivity
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Rescue(activity, rescueViewModel, tagSerial, phoneNumber, goHome)
    }
}

@Composable
private fun Section(title: String) {
    Spacer(Modifier.height(24.dp))
    Text(title, fontWeight = FontWeight.Bold)
}

/** Asks for help with the location the screen keeps; while sent, the countdown runs. */
@Composable
private fun Rescue(activity: MainActivity, rescueViewModel: RescueViewModel, tagSerial: String, phoneNumber: String, goHome: () -> Unit) {
    val scope = rememberCoroutineScope()
    val status: RescueRequested? = rescueViewModel.rescueStatus.value
    // The request carries where the phone is: its current location, kept by the view model.
    LaunchedEffect(Unit) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManagerCompat.getCurrentLocation(activity.getSystemService(LocationManager::class.java)!!,
                LocationManager.GPS_PROVIDER, null as CancellationSignal?, ContextCompat.getMainExecutor(activity)) { location ->
                    if (location != null) ViewModelUpdateLambda(rescueViewModel, 1)(location.latitude to location.longitude)
                }
        }
    }
    Text(stringResource(R.string.bodyguard_description))
    val requested = status?.isBodyguardRequested == true
    ParcelReader.ActionContent(requested, {
        scope.launch {
            if (requested) {
                // Leaving the request's card clears it, reads the tag's open request again and goes home.
                RescueRequestLambda(rescueViewModel, tagSerial)(this); goHome()
            } else {
                RescueRequestCoroutine(rescueViewModel, tagSerial.ifEmpty { null }, phoneNumber)()
            }
        }
    }, rescueViewModel.intervalState.longValue)
    // The first commit's ExternalAppLauncher kind 3: the call reported to analytics, then dialled.
    Button({ ExternalAppLauncher(activity, 3)() }) { Text(stringResource(R.string.rescue_button)) }
}
