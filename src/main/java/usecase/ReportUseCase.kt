/*
 * Turns a SubmitReport into one reportUser request on RevisionApi; completion of the call is all
 * the caller gets back.
 */
package usecase

import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.request.ReportedUsersRequest
import request.SubmitReport

/** Reports a user to the server with the chosen reason. */
class ReportUseCase(private val revisionApi: RevisionApi) : UseCase<SubmitReport, Unit>() {

    override suspend fun doWork(params: SubmitReport) {
        // userId is taken from payload.requestId and reasonId from payload.mirrorId.
        revisionApi.reportUser(ReportedUsersRequest(userId = params.payload.requestId, reasonId = params.payload.mirrorId))
    }
}
