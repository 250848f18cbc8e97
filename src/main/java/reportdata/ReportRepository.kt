package reportdata

import app.user.UserRepository
import javax.inject.Inject
import usecase.UseCase

/**
 * Blocks a user: the server hides them and their comparisons from my feed.
 */
class ReportRepository @Inject constructor(
    private val userRepository: UserRepository,
) : UseCase<Long, Unit>() {

    override suspend fun doWork(params: Long) {
        userRepository.hideUser(params)
    }
}
