package usecase

import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ReportUserOption

/** The reasons for reporting a user, in the device language, as InitRevisionDataWorker stored them. */
class ReportDataSource(private val database: MirrorRoomDatabase) : UseCase<Unit, List<ReportUserOption>>() {

    override suspend fun doWork(params: Unit): List<ReportUserOption> =
        database.reasonsIn("reported_user_reason") { id, name -> ReportUserOption(id, name) }
}

/** The reasons stored in the reason table [table], in the device language, by id. */
internal suspend fun <T> MirrorRoomDatabase.reasonsIn(table: String, item: (Long, String) -> T): List<T> = withContext(Dispatchers.IO) {
    query("SELECT remoteId, name FROM $table WHERE languageCode = ? ORDER BY remoteId", arrayOf(Locale.getDefault().language)).use { cursor ->
        buildList {
            while (cursor.moveToNext()) add(item(cursor.getLong(0), cursor.getString(1)))
        }
    }
}
