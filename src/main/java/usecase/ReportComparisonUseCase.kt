package usecase

import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import reportcomparison.ReportComparisonItem

/** The reasons for reporting a comparison, in the device language, as InitRevisionDataWorker stored them. */
class ReportComparisonUseCase(private val database: MirrorRoomDatabase) : UseCase<Unit, List<ReportComparisonItem>>() {

    override suspend fun doWork(params: Unit): List<ReportComparisonItem> =
        database.reasonsIn("reported_to_compare_reason") { id, name -> ReportComparisonItem(id, name) }
}
