/*
 * Follows the controller's tag connection state and keeps a preferred tag saved. Each state that
 * devices maps through resolvePreferredSerial becomes a request emitted into tagRequests. A
 * collector started in init saves each request: it finds the tag in the DGTagManager list, stores
 * its configuration as JSON in shared preferences, updates tagSettings and reports success or an
 * error through saveResult. connectionState and scanState are further views of the same request
 * stream.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import androidx.compose.runtime.snapshotFlow
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.connectionstate.ConnectedState
import com.raltevo.android.vhbuildertools.connectionstate.DgTagState
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.store.PreferenceStore
import com.raltevo.android.vhbuildertools.tags.CustomActionType2
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.raltevo.android.vhbuildertools.uk.IdleState
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DevicesViewModel(
    private val tagSettings: TagSettings,
    controller: DgTagController,
    internal val preferencesStore: PreferenceStore,
    private val tagConfigSerializer: JsonSerializer,
) : ViewModel() {

    internal val saveResultState = MutableStateFlow<Any>(IdleState)
    val saveResult = saveResultState.asStateFlow()

    /**
     * Read from tagSettings on every access, so it sees the value set in savePreferredTag.
     */
    private val preferredTag: TagConfiguration?
        get() = tagSettings.tagConfiguration

    /**
     * Re-emits whenever the snapshot state read inside the lambda changes.
     */
    val tagsState = snapshotFlow { controller.connectionState.value }


    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and new subscribers get the latest
     * request. While a slow save is running, intermediate requests can be dropped.
     */
    private val tagRequests = MutableSharedFlow<CustomActionType2>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val tagRequestFlow = tagRequests.asSharedFlow()

    /**
     * resolvePreferredSerial, and the request it emits, only run while devices has subscribers.
     * Collection stops 5 seconds after the last one leaves, and the initial value is null.
     */
    val devices = tagsState
        .map { resolvePreferredSerial(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val connectionState = tagRequests
        .map { it.name }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val scanState = tagRequests
        .map { listOf(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())



    /**
     * A connected tag takes priority over the stored preferred tag. The result is null when
     * nothing is connected and no preferred tag is set.
     */
    internal suspend fun resolvePreferredSerial(state: DgTagState?): CustomActionType2?{
        // The stored display name of a serial number, falling back to the serial itself
        val request = when {
            state is ConnectedState -> state.dgTag.serial_number.let {
                // The serial number itself is the preference key. A missing key or any exception
                // yields the serial as the name.
                val name = try {
                    preferencesStore.sharedPreferences.getString(it, null) ?: it
                } catch (e: Exception) {
                    it
                }
                CustomActionType2(name, it)
            }
            else -> {
                preferredTag?.serialNumber?.let {
                    val name = try {
                        preferencesStore.sharedPreferences.getString(it, null) ?: it
                    } catch (e: Exception) {
                        it
                    }
                    CustomActionType2(name, it)
                }
            }
        }
        // Emitting here routes the request to the init collector, so a newly connected tag is also
        // saved as preferred.
        request?.let {
            sendTagRequest(request)
        }
        return request
    }


    suspend fun sendTagRequest(request: CustomActionType2) {
        tagRequests.emit(request)
    }

    internal suspend fun savePreferredTag(request: CustomActionType2) {
        delay(500)
        // The tag is matched by serial number, and the first match is used.
        val dgTag = DGTagManager.getDGTagList().firstOrNull { it.serial_number == request.serialNumber }
        if(dgTag == null){
            saveResultState.emit(ErrorResult(IllegalStateException("Devices savePreferredTag: tag is not available in DGTag list")))
            return
        }
        val tagConfig = TagConfiguration(dgTag.serial_number, dgTag.pin, dgTag.bundleId)
        // The edit helper applies asynchronously by default, so the write may reach disk after
        // this returns.
        preferencesStore.sharedPreferences.edit {
            putString("sample_dg_tag_config", tagConfigSerializer.f(tagConfig))
        }
        // Sync the value of the settings.
        tagSettings.tagConfiguration = tagConfig
        AppLogger.log("Devices savePreferredTag: new device saved as preferred ${tagConfig.serialNumber}")

        saveResultState.emit(FeedbackStateSuccess)
    }

    /**
     * Requests are handled one at a time, so each save, including its 500 ms delay, finishes
     * before the next request is taken.
     */
    init {
        viewModelScope.launch {
            tagRequests.collect { savePreferredTag(it) }
        }
    }
}
