/*
 * Closes the newest still-open distraction of one category: a one-parameter query, run through
 * QueryExecutor with a fresh CancellationSignal, finds the latest row without an end time. That
 * row is stamped with the current time and the given status, then passed to the repository to end.
 * When no row is open, a KILLED request returns silently, while any other status records an error
 * through logLsdkStatus.
 */
package com.raltevo.android.vhbuildertools.distraction

import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.persistence.QueryExecutor
import com.raltevo.android.vhbuildertools.database.DistractionQuery
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.sql.SqlStatement
import eu.obvavik.lsdk.api.models.DistractionCategory
import eu.obvavik.lsdk.api.models.DistractionStatus
import eu.obvavik.lsdk.api.models.LsdkDistraction
import java.util.Date

class PhoneDistractionManager(val repository: LsdkDataRepository) {
    suspend fun closeDistraction(category: DistractionCategory, status: DistractionStatus) {
        // latest distraction of this category that has no end time yet
        val distractionDao = repository.database.distractionDao()
        val query = SqlStatement.acquire(
            1,
            "select * from lsdk_distractions WHERE end_time is null and distraction_category = ? ORDER BY start_time DESC LIMIT 1"
        )
        val categoryName: String? = category.toString()
        if (categoryName == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, categoryName)
        }
        val signal = CancellationSignal()
        // LIMIT 1 means at most one row comes back, and null means this category has no open
        // distraction.
        val openDistraction: LsdkDistraction? =
            QueryExecutor.execute(distractionDao.db, signal, DistractionQuery(distractionDao, query, 0))

        // no more open distraction to close
        val distraction = openDistraction ?: if (status === DistractionStatus.KILLED) {
            // a killed status without an open distraction is not reported
            return
        } else {
            val exception = IllegalStateException("phone distraction not found for category : $category")
            repository.logLsdkStatus("error can not close a $category distraction, open distraction not found", exception)
            return
        }

        // The end time is epoch milliseconds from the device clock at the moment of closing.
        distraction.endTime = Date().time
        distraction.status = status

        repository.endDistraction(distraction)
    }

    suspend fun closeCallDistractions() {
        // Both call categories are closed with KILLED, so a category with no open distraction is
        // skipped without logging an error.
        closeDistraction(DistractionCategory.PHONE_CALL, DistractionStatus.KILLED)
        closeDistraction(DistractionCategory.PHONE_CALL_VOIP, DistractionStatus.KILLED)
    }
}
