package eu.obvavik.lsdk.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.util.LruCache
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.database.EventLocationQuery
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.lsdkprovider.AppComponent
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.persistence.QueryExecutor
import com.raltevo.android.vhbuildertools.receivers2.ActivityTransitionHandler
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.sqlite.SqlStatement
import com.raltevo.android.vhbuildertools.transitions.ActivityTransitionRecord
import kotlinx.coroutines.launch
import eu.obvavik.lsdk.api.models.LsdkFeature

/**
 * Each broadcast takes its dependencies from the SDK component, then moves transition handling to
 * a coroutine.
 */
class ActivityTransitionBroadcastReceiver : BroadcastReceiver() {

    lateinit var lsdkLog: SdkLogger
    lateinit var database: LsdkDataRepository
    lateinit var tripManager : TripManager

    lateinit var scope: CoroutineScope

    // avoid processing the same event twice
    @JvmField
    val recentTransitions: LruCache<Int, Int> = LruCache(10)

    /**
     * Returns true when the same set of transitions was seen recently in memory or is already
     * stored (the handler stores the same set hash as the raw event's search key). Order and
     * repeats don't matter: [a, a] and [a] give the same hash. Distinct sets with equal hashes also
     * count as duplicates.
     */
    suspend fun isDuplicateTransition(pairs: List<ActivityTransitionRecord>): Boolean {
        val hash = pairs.toSet().hashCode()
        // Check and insert share one lock, so two concurrent calls with the same hash cannot both
        // pass. Only the last 10 hashes are kept.
        synchronized(recentTransitions) {
            if (recentTransitions.get(hash) != null) {
                return true
            }
            recentTransitions.put(hash, hash)
        }
        // number of stored raw transition events carrying this hash
        val feature = LsdkFeature.LSDK_STATUS
        val searchKey: String? = hash.toString()
        val eventDao = database.database.eventDao()
        val eventType: String? = feature.toString()
        val query = SqlStatement.acquire(
                3,
                "SELECT count(*) FROM lsdk_events where event_type = ? AND event_value = ? and search_key_1 = ?"
        )
        // Binding indices are 1-based and follow the three placeholders in order.
        if (eventType == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, eventType)
        }
        query.bindString(2, "transition_raw")
        if (searchKey == null) {
            query.bindNull(3)
        } else {
            query.bindString(3, searchKey)
        }
        val count: Int = QueryExecutor.execute(
                eventDao.db,
                CancellationSignal(),
                EventLocationQuery(eventDao, query, 15)
        )
        return count > 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Injection fills the lateinit fields, so it must precede the launch that hands this
            // receiver to the handler.
            val sdkHolder : AppComponent = LsdkSensingService.sdkHolder ?: return
            sdkHolder.injectActivityTransitionReceiver(this)
            scope.launch { ActivityTransitionHandler(intent, this@ActivityTransitionBroadcastReceiver).handle() }
        } catch (e: Exception) {
            lsdkLog.error(e, "TRANSITION, transition failure")
        }
    }


}
