/*
 * Turns a SendReportRequest into one reportToCompare request on RevisionApi; the use case yields
 * Unit once the call returns.
 */
package usecase

import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ReportedToComparesRequest
import request.SendReportRequest

/** Reports a comparison to the server with the chosen reason. */
class SendReportUseCase(private val revisionApi: RevisionApi) : UseCase<SendReportRequest, Unit>() {

    override suspend fun doWork(params: SendReportRequest) {
        // comparisonId comes from the request itself, and reasonId from payload.mirrorId.
        revisionApi.reportToCompare(ReportedToComparesRequest(comparisonId = params.comparisonId, reasonId = params.payload.mirrorId))
    }
}
