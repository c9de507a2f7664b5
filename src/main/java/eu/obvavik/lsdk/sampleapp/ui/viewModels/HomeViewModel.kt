/*
 * Holds the home screen's state for one tag. Each piece of data, such as position, coordinates,
 * stats, address, share link and dialogs, lives in an AnimationSpecs state and is exposed as a
 * StateLiveData, and several of these pass through createDebouncedState. Suspend loaders call the
 * repositories and write Success values into their states. They send LsdkResult.Error to
 * handleLocationError and postRequestError, which set placeholder positions, errorState and the
 * error dialog. updateHomeViews starts loading on viewModelScope through HomeLaunchLambda2, and
 * address lookups choose between two tag calls based on Geocoder.isPresent().
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.location.Geocoder
import com.raltevo.android.vhbuildertools.api.AnomalyApi
import com.raltevo.android.vhbuildertools.api.DataApi
import com.raltevo.android.vhbuildertools.api.FeedbackApi
import com.raltevo.android.vhbuildertools.api.LookupApi
import com.raltevo.android.vhbuildertools.api.TagApi
import com.raltevo.android.vhbuildertools.coroutines.ErrorLoggerFunction
import com.raltevo.android.vhbuildertools.errors.isIgnorable
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.livedata.MappedLiveData
import com.raltevo.android.vhbuildertools.livedata.StateLiveData
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes
import com.raltevo.android.vhbuildertools.sensing.CoroutineErrorHandler
import com.raltevo.android.vhbuildertools.sensing.TagRecoveryChecker
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.state.AnimationSpecs
import com.raltevo.android.vhbuildertools.state.set
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.IdleState
import com.raltevo.android.vhbuildertools.uk.Outcome
import com.raltevo.android.vhbuildertools.coroutines.HomeLaunchLambda2
import com.raltevo.android.vhbuildertools.config2.n0
import com.raltevo.android.vhbuildertools.o0.h1
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.HttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPosition
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLatLonPositionResponse
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagStats
import java.io.IOException
import kotlinx.coroutines.flow.map

class HomeViewModel(
    internal val tagRepository: TagApi,
    private val statsRepository: LookupApi,
    internal val inviteRepository: AnomalyApi,
    private val shareLinkRepository: DataApi,
    internal val settingsStore: FeedbackApi,
    internal val sensing: ISensingV3,
    private val locationHelper: TagRecoveryChecker,
    private val sessionStore: UserPreferences,
    internal val appConfig: UIPermissionsData,
    internal val sharedState: CustomMessageHandler,
    internal val geocoder: Geocoder,
    internal val tracker: JsonSerializer,
) : ViewModel() {

    /**
     * Holds the last failure as an ErrorResult, starting at IdleState. getTagStats and
     * handleLocationError write it, and createDebouncedState passes it as the second source to
     * every wrapper it builds.
     */
    internal val errorState = AnimationSpecs.stateOf<Outcome<*>?>(IdleState)
    val errorLiveData: StateLiveData<Outcome<*>?> = StateLiveData(errorState)

    /**
     * Starts at IdleState and is also exposed as tagStatus.
     */
    internal val loadingState = AnimationSpecs.stateOf<Outcome<*>?>(IdleState)
    val loadingLiveData: StateLiveData<Outcome<*>?> = StateLiveData(loadingState)

    private val latLonState = AnimationSpecs.stateOf<TagLatLonPositionResponse?>(null)
    /**
     * Exposes the state object itself, not a StateLiveData wrapper. getLatLonPosition sets it to
     * the registerTag response on success and resets it to null on error.
     */
    val latLonLiveData = latLonState

    /**
     * Besides real results, this holds placeholder TagLastPosition values (LOADING, NOT_FOUND,
     * ERROR) with empty strings and 0.0 for both coordinates.
     */
    internal val lastPositionState = AnimationSpecs.stateOf<TagLastPosition?>(null)
    val lastPositionLiveData = createDebouncedState(StateLiveData(lastPositionState))

    private val tagStatsState = AnimationSpecs.stateOf<TagStats?>(null)
    val tagStatsLiveData = createDebouncedState(StateLiveData(tagStatsState))

    private val addressState = AnimationSpecs.stateOf<String?>(null)
    val addressLiveData = createDebouncedState(StateLiveData(addressState))

    private val shareLinkState = AnimationSpecs.stateOf<String?>(null)
    val shareLinkLiveData = createDebouncedState(StateLiveData(shareLinkState))

    /**
     * The first value says whether the error dialog is shown and the second is the failed
     * request's id. Only postRequestError writes it, and always with true as the first value.
     */
    private val inviteDialogState = AnimationSpecs.stateOf<Pair<Boolean, String?>>(false to null)
    val inviteDialogLiveData: StateLiveData<Pair<Boolean, String?>> =
        StateLiveData(inviteDialogState)

    val configLiveData = appConfig.isBrandCustomWhitelisted

    internal val itemsState =
        AnimationSpecs.stateOf(emptyList<Any>())
    val itemsLiveData = itemsState

    internal val pendingState =
        AnimationSpecs.stateOf<Any?>(null)
    val pendingLiveData = createDebouncedState(StateLiveData(pendingState))

    /**
     * Starts false and is exposed as both favoritesLiveData and showRatingDialog.
     */
    internal val visibleState = AnimationSpecs.stateOf(false)
    val favoritesLiveData:
        StateLiveData<Boolean> = StateLiveData(
        visibleState
    )

    val sharedTagLiveData = sharedState.loading
    val sharedFilterLiveData = sharedState.message

    // The home graph's names for the states above.
    // The failed request's id (the error dialog's), which the dashboard and the anomalies screen take.
    val homeState = inviteDialogLiveData.map { it.second }
    val feedback = pendingLiveData
    val showRatingDialog = favoritesLiveData
    val tagStatus = loadingLiveData
    val refreshRequested = sharedTagLiveData
    val customMessage = sharedFilterLiveData

    /** Whether the dialog asking for the missing requirements was shown in this session. */
    val permissionsDialogShown: h1<Boolean> = n0.H0(false)

    /**
     * Loads what the home shows for the tag: its last position, stats and the share link, and
     * checks the live anomalies and the requirements' feedback.
     */
    fun updateHomeViews(tag: String) {
        // HomeLaunchLambda2 receives the coroutine scope, this view model and the tag. The
        // coroutine is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { HomeLaunchLambda2(this, this@HomeViewModel, tag) }
    }

    internal suspend fun getShareLink() {
        // An error is only logged, so shareLinkState keeps its previous value.
        when (val result = shareLinkRepository.submit()) {
            is LsdkResult.Success -> {
                shareLinkState.set(result.value.link)
            }

            is LsdkResult.Error -> Logger2.appLogger.error(IllegalStateException("getShareLink skipped"))
        }
    }


    internal suspend fun getTagStats(tagId: String) {
        try {
            // Any exception from the lookup or its handling is logged and swallowed, which leaves
            // the states as they were at that point.
            when (val result = statsRepository.lookup(tagId)) {
                is LsdkResult.Success -> {
                    tagStatsState.set(result.value)
                }

                is LsdkResult.Error -> {
                    // Stats are cleared before reporting, so after a returned error the previous
                    // stats no longer show.
                    tagStatsState.set(null)
                    errorState.set(ErrorResult(result.exception))
                    postRequestError(result)
                    Logger2.appLogger.warn(result.message)
                }
            }
        } catch (x: Exception) {
            Logger2.appLogger.error(x)
        }
    }

    internal suspend fun getAddressLatLon(address: String) {
        try {
            // Without a geocoder backend, updateTag resolves the tag straight into a position.
            // With one, registerTag returns coordinates that go into latLonState.
            if (!Geocoder.isPresent()) {
                Logger2.appLogger.debug("geocoder not available")
                getLastPosition(address)
                return
            }
            Logger2.appLogger.debug("geocoder available")
            getLatLonPosition(address)
        } catch (x: Exception) {
            Logger2.appLogger.error(x)
            // An exception from either path ends in an ERROR placeholder rather than leaving the
            // old position in place.
            lastPositionState.set(
                TagLastPosition(
                    TagLastPosition.TagLastPositionType.ERROR, "", "", 0.0, 0.0
                )
            )
        }
    }

    private suspend fun getLastPosition(address: String) {
        when (val result = tagRepository.updateTag(address)) {
            is LsdkResult.Success -> {
                lastPositionState.set(result.value.toModel())
            }

            is LsdkResult.Error -> {
                handleLocationError(result)
            }
        }
    }

    internal suspend fun getLatLonPosition(address: String) {
        when (val result = tagRepository.registerTag(address)) {
            is LsdkResult.Success -> {
                // The position becomes a LOADING placeholder before the coordinates are published.
                // This method never sets the real position.
                lastPositionState.set(
                    TagLastPosition(
                        TagLastPosition.TagLastPositionType.LOADING, "", "", 0.0, 0.0
                    )
                )
                latLonState.set(result.value)
            }

            is LsdkResult.Error -> {
                handleLocationError(result)
                // Reset after the error handling so that no coordinates from an earlier lookup
                // remain.
                latLonState.set(null)
            }
        }
    }

    /**
     * Decides whether a failed request raises the error dialog. For example, an ignorable
     * StructuredHttpException with code 404 returns early and shows nothing, while the same
     * exception with code 500 shows the dialog. A non-ignorable exception of any type also shows
     * it, with whatever request id getStructuredHttpException yields, possibly null.
     */
    private fun postRequestError(result: LsdkResult.Error) {
        val exception = result.exception
        // ignorable errors only raise the dialog when they are structured HTTP errors other than 404
        if (result.exception.isIgnorable) {
            if (exception !is StructuredHttpException) {
                return
            }
            // Compares the codes as nullable values: a missing httpException gives null, which
            // never matches, so the dialog is shown.
            val clientCode =
                exception.httpException?.code() == HttpExceptionCode.NOT_FOUND.code
            if (clientCode) {
                return
            }
        }

        val structuredException = result.getStructuredHttpException()
        inviteDialogState.set(true to structuredException?.requestId)
    }

    private fun handleLocationError(result: LsdkResult.Error) {
        // The as? cast yields null for any other exception type, so those compare unequal and take
        // the ERROR branch.
        val notFound =
            (result.exception as? StructuredHttpException)?.httpException?.code() == HttpExceptionCode.NOT_FOUND.code
        // A 404 becomes NOT_FOUND and skips postRequestError entirely, so no dialog is shown even
        // when the error is not ignorable.
        if (notFound) {
            lastPositionState.set(
                TagLastPosition(
                    TagLastPosition.TagLastPositionType.NOT_FOUND, "", "", 0.0, 0.0
                )
            )
        } else {
            postRequestError(result)
            lastPositionState.set(
                TagLastPosition(
                    TagLastPosition.TagLastPositionType.ERROR, "", "", 0.0, 0.0
                )
            )
        }
        Logger2.appLogger.warn(result.message)
        // Both branches log a warning and record the error, so errorState is set even for a
        // position that was not found.
        errorState.set(ErrorResult(result.exception))
    }


    fun searchLocationByAddress(address: String) {
        // Runs in ViewModelScopes.scopeOf(this) with a handler that logs uncaught errors. Only
        // IOException is caught locally.
        ViewModelScopes.scopeOf(this)
            .launch(CoroutineErrorHandler(ErrorLoggerFunction(Logger2.appLogger))) {
                try {
                    // Appends " Italy" to the query and asks for at most one match. The
                    // coordinates are only logged and no state changes.
                    val addresses = geocoder.getFromLocationName("$address Italy", 1)
                    if (!addresses.isNullOrEmpty()) {
                        val location = addresses.first()
                        val lat = location.latitude
                        val lon = location.longitude
                        Logger2.appLogger.debug("=>Lat $lat - Lon $lon")
                    } else {
                        Logger2.appLogger.debug("=>No matching location found")
                    }
                } catch (e: IOException) {
                    Logger2.appLogger.debug("=>Error during search ${e.message}")
                }
            }
    }

    /**
     * The lambda drops the error value and returns the source's value, so the result carries the
     * source value while errorLiveData is registered as a second input.
     */
    fun <T> createDebouncedState(source: StateLiveData<T>) =
        MappedLiveData(source, errorLiveData) { value, _ -> value }



    /**
     * These return the stored fiscal code and phone number, and orEmpty turns a missing value into
     * an empty string.
     */
    fun getSessionToken() = sessionStore.getFiscalCode().orEmpty()
    fun getAccountToken() = sessionStore.getPhoneNumber().orEmpty()

    /**
     * The pairing-error dialog's first and second texts: like the other screens that report an
     * error page ("pagina errore" takes user_cf then user_telephone), it is handed the user's fiscal
     * code and phone number, never null.
     */
    fun pairingErrorTitle() = getSessionToken()
    fun pairingErrorMessage() = getAccountToken()

}
