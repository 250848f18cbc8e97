package usecase

import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ReportUserOption

/** The reasons for reporting a user, in the device language, as InitRevisionDataWorker stored them. */
class ReportDataSource(private val database: MirrorRoomDatabase) : UseCase<Unit, List<ReportUserOption>>() {

    override suspend fun doWork(params: Unit): List<ReportUserOption> = withContext(Dispatchers.IO) {
        database.query("SELECT remoteId, name FROM reported_user_reason WHERE languageCode = ? ORDER BY remoteId", arrayOf(Locale.getDefault().language)).use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(ReportUserOption(cursor.getLong(0), cursor.getString(1)))
            }
        }
    }
}
