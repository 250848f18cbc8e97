/*
 * Keeps interest and category names in interest_and_categories, each row holding a remoteId, a
 * name and a language code. insertAll writes a whole list in one transaction, and observeItems
 * gives a Flow of the rows for one language, sorted by remoteId and re-queried by Room after each
 * change to the table.
 */
package app.userdata

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.weldevo.bestmirror.features.revision.core.data.local.model.InterestAndCategoryCached
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class InterestCategoryDao_Impl(private val __db: RoomDatabase) : InterestCategoryDao {

    private val __insertionAdapterOfInterestAndCategoryCached =
        object : EntityInsertionAdapter<InterestAndCategoryCached>(__db) {
            // A row clashing with a stored key is replaced, so saving a newer list overwrites its
            // names instead of failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `interest_and_categories` (`remoteId`,`name`,`languageCode`) VALUES (?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: InterestAndCategoryCached) {
                statement.bindLong(1, entity.remoteId)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.languageCode)
            }
        }

    override suspend fun insertAll(items: List<InterestAndCategoryCached>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // The adapter inserts each item in turn inside the transaction, so a failure on
                // any item leaves none of the list stored.
                __insertionAdapterOfInterestAndCategoryCached.insert(items)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override fun observeItems(languageCode: String): Flow<List<InterestAndCategoryCached>> {
        val _statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `interest_and_categories` WHERE `languageCode` = ? ORDER BY `remoteId`", 1
        )
        // Rows in any other language are left out, so a list saved under one language code does
        // not appear when another code is asked for.
        _statement.bindString(1, languageCode)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("interest_and_categories"), object : Callable<List<InterestAndCategoryCached>> {
            override fun call(): List<InterestAndCategoryCached> {
                val _cursor = __db.query(_statement, null)
                try {
                    val _remoteId = _cursor.getColumnIndexOrThrow("remoteId")
                    val _name = _cursor.getColumnIndexOrThrow("name")
                    val _languageCode = _cursor.getColumnIndexOrThrow("languageCode")
                    val _result = ArrayList<InterestAndCategoryCached>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(
                            InterestAndCategoryCached(
                                _cursor.getLong(_remoteId),
                                _cursor.getString(_name),
                                _cursor.getString(_languageCode),
                            )
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                // The pooled query stays bound for every re-run of the flow and is released only
                // when the callable is collected.
                _statement.release()
            }
        })
    }
}
