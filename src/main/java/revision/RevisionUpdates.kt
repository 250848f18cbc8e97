package revision

import app.user.UserRepository
import usecase.UseCase

/** Brings the signed-in user up to date from the revision backend (users/me, kept in the local cache). */
class RevisionUpdates(private val userRepository: UserRepository) : UseCase<Unit, Unit>() {
    override suspend fun doWork(params: Unit) = userRepository.fetchUserAndReplace()
}
