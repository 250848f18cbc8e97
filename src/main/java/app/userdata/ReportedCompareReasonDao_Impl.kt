/*
 * Saves the reasons a compare can be reported for into reported_to_compare_reason, writing the
 * whole list in one Room transaction run through CoroutinesRoom.execute, with each reason's
 * remoteId, name and language code.
 */
package app.userdata

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedToCompareReasonCached
import java.util.concurrent.Callable

class ReportedCompareReasonDao_Impl(private val __db: RoomDatabase) : ReportedCompareReasonDao {

    private val __insertionAdapterOfReportedToCompareReasonCached =
        object : EntityInsertionAdapter<ReportedToCompareReasonCached>(__db) {
            // A reason clashing with a stored key is replaced, so a fresh list overwrites older
            // names instead of failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `reported_to_compare_reason` (`remoteId`,`name`,`languageCode`) VALUES (?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: ReportedToCompareReasonCached) {
                statement.bindLong(1, entity.remoteId)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.languageCode)
            }
        }

    override suspend fun insertAll(items: List<ReportedToCompareReasonCached>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // If any insert throws, setTransactionSuccessful is never reached and
                // endTransaction rolls the whole list back.
                __insertionAdapterOfReportedToCompareReasonCached.insert(items)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }
}
