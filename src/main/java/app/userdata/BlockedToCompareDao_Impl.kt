/*
 * Keeps blocked compare revisions in blocked_to_compare, one row per remoteId with its status
 * stored by enum name. Writes run in a Room transaction through CoroutinesRoom.execute, and reads
 * are a Flow that Room re-queries after each change to the table. syncRevisions matches the table
 * to a list without touching stored statuses, while saveRevision sets one status outright.
 */
package app.userdata

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.weldevo.bestmirror.features.revision.core.data.local.model.BlockedToCompareCached
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class BlockedToCompareDao_Impl(private val __db: RoomDatabase) : BlockedToCompareDao {

    /**
     * Ignores ids already stored, so a synced id keeps the status it has.
     */
    private val __insertionAdapterOfBlockedToCompareCached =
        object : EntityInsertionAdapter<BlockedToCompareCached>(__db) {
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `blocked_to_compare` (`remoteId`,`status`) VALUES (?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: BlockedToCompareCached) {
                statement.bindLong(1, entity.remoteId)
                // The status is written by name and read back with valueOf, so renaming a constant
                // makes rows stored under the old name fail to load.
                statement.bindString(2, entity.status.name)
            }
        }

    /**
     * Keeps only the given ids: new ones are added with their status, the others are removed.
     */
    override suspend fun syncRevisions(revisions: List<BlockedToCompareCached>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // Ids missing from the list are deleted first, then the insert adds new ids and
                // ignores existing ones, leaving their status as stored. For stored 1 with A and 2
                // with B, and a list of 2 with C and 3 with D, row 1 is deleted, 2 keeps B and 3
                // is added with D. An empty list gives NOT IN (), which SQLite treats as true for
                // every row, so the table is emptied.
                val _sql = StringBuilder("DELETE FROM `blocked_to_compare` WHERE `remoteId` NOT IN (")
                revisions.indices.joinTo(_sql, ",") { "?" }
                _sql.append(")")
                val _stmt = __db.compileStatement(_sql.toString())
                revisions.forEachIndexed { index, item -> _stmt.bindLong(index + 1, item.remoteId) }
                _stmt.executeUpdateDelete()
                __insertionAdapterOfBlockedToCompareCached.insert(revisions)
                __db.setTransactionSuccessful()
            } finally {
                // Ending without setTransactionSuccessful, as when a step throws, rolls back the
                // delete and the insert together.
                __db.endTransaction()
            }
        })
    }

    /**
     * Unlike the sync insert this replaces an existing row, so the given status wins for that id.
     */
    override suspend fun saveRevision(status: BlockedToCompareStatus, revisionId: Long) {
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __db.compileStatement(
                "INSERT OR REPLACE INTO `blocked_to_compare` (`remoteId`,`status`) VALUES (?,?)"
            )
            _stmt.bindLong(1, revisionId)
            _stmt.bindString(2, status.name)
            __db.beginTransaction()
            try {
                _stmt.executeInsert()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override fun observeRevision(status: BlockedToCompareStatus): Flow<List<BlockedToCompareCached>> {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `blocked_to_compare` WHERE `status` = ?", 1
        )
        _statement.bindString(1, status.name)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("blocked_to_compare"), object : Callable<List<BlockedToCompareCached>> {
            override fun call(): List<BlockedToCompareCached> {
                val _cursor = __db.query(_statement, null)
                try {
                    val _remoteId = _cursor.getColumnIndexOrThrow("remoteId")
                    val _status = _cursor.getColumnIndexOrThrow("status")
                    val _result = ArrayList<BlockedToCompareCached>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(
                            BlockedToCompareCached(
                                _cursor.getLong(_remoteId),
                                BlockedToCompareStatus.valueOf(_cursor.getString(_status)),
                            )
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                // The pooled query is reused by every re-run of the flow and goes back to the pool
                // only when the callable is collected.
                _statement.release()
            }
        })
    }
}
