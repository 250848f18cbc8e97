/*
 * Saves the reasons a user can be reported for into reported_user_reason, writing the whole list
 * in one Room transaction run through CoroutinesRoom.execute, with each reason's remoteId, name
 * and language code.
 */
package app.userdata

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.weldevo.bestmirror.features.revision.core.data.local.model.ReportedUserReasonCached
import java.util.concurrent.Callable

class ReportedUserReasonDao_Impl(private val __db: RoomDatabase) : ReportedUserReasonDao {

    private val __insertionAdapterOfReportedUserReasonCached =
        object : EntityInsertionAdapter<ReportedUserReasonCached>(__db) {
            // A reason clashing with a stored key is replaced, so a newer list overwrites older
            // names instead of failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `reported_user_reason` (`remoteId`,`name`,`languageCode`) VALUES (?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: ReportedUserReasonCached) {
                statement.bindLong(1, entity.remoteId)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.languageCode)
            }
        }

    override suspend fun insertAll(items: List<ReportedUserReasonCached>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // Should any insert throw, the transaction is never marked successful and
                // endTransaction undoes the whole list.
                __insertionAdapterOfReportedUserReasonCached.insert(items)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }
}
