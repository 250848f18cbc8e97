package revision

import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi

/** The signed-in user's account on the revision backend. */
class RevisionRepository(private val revisionApi: RevisionApi) {

    /** Deletes the account (DELETE users/me); the backend drops its comparisons with it. */
    suspend fun deleteAccount() = revisionApi.deleteUser()
}
