package blockedusersdomain

import usecase.UseCase

/** Unblocks the user with the given id: their comparisons come back to my feed. */
class UnblockUserUseCase(private val api: BlockedUsersApi) : UseCase<Long, Unit>() {

    override suspend fun doWork(params: Long) {
        api.unblockUser(params)
    }
}
