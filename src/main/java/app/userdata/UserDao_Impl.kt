/*
 * Keeps the user in the user table and reads it back as a Flow. saveUser writes one row in a Room
 * transaction through CoroutinesRoom.execute, and observeUser turns the first row back into a
 * UserCached, reversing each conversion the adapter makes. Room re-runs the read after every
 * change to the table, so observers get each saved user without asking again.
 */
package app.userdata

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.weldevo.bestmirror.features.revision.core.data.local.model.UserCached
import com.weldevo.bestmirror.features.revision.core.domain.model.Image
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class UserDao_Impl(private val __db: RoomDatabase) : UserDao {

    /**
     * The user table holds one row; saving replaces it. Dates are stored as epoch millis and the
     * category ids as a comma-separated list.
     */
    private val __insertionAdapterOfUserCached =
        object : EntityInsertionAdapter<UserCached>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `user` (`id`,`remoteId`,`username`,`isBlocked`,`aboutMe`,`suspendedUntil`,`lastWarning`,`interestAndCategories`,`isSuspended`,`url`,`thumbnailUrl`,`mediumUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: UserCached) {
                // The Int id is widened to the long SQLite binds, and observeUser narrows it back
                // with getInt.
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.remoteId)
                statement.bindString(3, entity.username)
                // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
                statement.bindLong(4, if (entity.isBlocked) 1L else 0L)
                // A null aboutMe or date binds SQL NULL, which the reader turns back into null.
                entity.aboutMe?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
                entity.suspendedUntil?.let { statement.bindLong(6, it.time) } ?: statement.bindNull(6)
                entity.lastWarning?.let { statement.bindLong(7, it.time) } ?: statement.bindNull(7)
                // Ids 3 and 7 become "3,7", and an empty list becomes an empty string.
                statement.bindString(8, entity.interestAndCategories.joinToString(","))
                statement.bindLong(9, if (entity.isSuspended) 1L else 0L)
                val image = entity.image
                // The image fills all three url columns or none, and the reader checks only url
                // for null.
                if (image != null) {
                    statement.bindString(10, image.url)
                    statement.bindString(11, image.thumbnailUrl)
                    statement.bindString(12, image.mediumUrl)
                } else {
                    statement.bindNull(10)
                    statement.bindNull(11)
                    statement.bindNull(12)
                }
            }
        }

    override suspend fun saveUser(user: UserCached) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfUserCached.insert(user)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override fun observeUser(): Flow<UserCached?> {
        // Only the first row is read, as the table holds one user.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM `user` LIMIT 1", 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("user"), object : Callable<UserCached?> {
            override fun call(): UserCached? {
                val _cursor = __db.query(_statement, null)
                try {
                    // With no row yet the flow emits null, so observers must handle a user that
                    // was never saved.
                    if (!_cursor.moveToFirst()) return null
                    fun col(name: String): Int = _cursor.getColumnIndexOrThrow(name)
                    // Reads a nullable epoch-millis column back as a Date, or null for SQL NULL.
                    fun date(name: String): Date? = col(name).let { if (_cursor.isNull(it)) null else Date(_cursor.getLong(it)) }
                    val _url = col("url")
                    // A null url means the image was saved as null; otherwise the thumbnail and
                    // medium urls are read too.
                    val _image = if (_cursor.isNull(_url)) null else Image(
                        url = _cursor.getString(_url),
                        thumbnailUrl = _cursor.getString(col("thumbnailUrl")),
                        mediumUrl = _cursor.getString(col("mediumUrl")),
                    )
                    val _aboutMe = col("aboutMe")
                    // Splitting "3,7" gives 3 and 7, while splitting an empty string gives one
                    // empty piece, which the filter drops so an empty list comes back empty. A
                    // non-numeric piece makes toLong throw.
                    return UserCached(
                        id = _cursor.getInt(col("id")),
                        remoteId = _cursor.getLong(col("remoteId")),
                        username = _cursor.getString(col("username")),
                        isBlocked = _cursor.getInt(col("isBlocked")) != 0,
                        aboutMe = if (_cursor.isNull(_aboutMe)) null else _cursor.getString(_aboutMe),
                        suspendedUntil = date("suspendedUntil"),
                        lastWarning = date("lastWarning"),
                        image = _image,
                        interestAndCategories = _cursor.getString(col("interestAndCategories"))
                            .split(",").filter { it.isNotEmpty() }.map { it.toLong() },
                        isSuspended = _cursor.getInt(col("isSuspended")) != 0,
                    )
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
