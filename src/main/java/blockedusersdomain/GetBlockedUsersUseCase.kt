/*
 * Fetches the blocked users from the API and turns each one into a ToCompareOwner.
 */
package blockedusersdomain

import com.weldevo.bestmirror.features.revision.core.domain.model.ToCompareOwner
import usecase.UseCase

/** The users I blocked, as owners. */
class GetBlockedUsersUseCase(private val api: BlockedUsersApi) : UseCase<Unit, List<ToCompareOwner>>() {

    override suspend fun doWork(params: Unit): List<ToCompareOwner> =
        api.getBlockedUsers().map {
            // A missing image stays null, and toImage runs only when there is one.
            ToCompareOwner(id = it.id, username = it.username, age = it.age, aboutMe = it.aboutMe, image = it.image?.toImage())
        }
}
