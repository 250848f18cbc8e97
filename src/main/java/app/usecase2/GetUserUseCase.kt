package app.usecase2

import core.UseCase
import javax.inject.Inject
import model.User
import model.UserAction
import repository.UserRepository
import yr.f_2

class GetUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCase<UserAction, f_2<User?>>() {

    override suspend fun execute(param: UserAction): f_2<User?> =
        action(param)

    suspend fun action(param: UserAction): f_2<User?> {
        // The stream is fetched before any refresh, so a failed refresh cannot keep it from being
        // returned.
        val user = userRepository.getUser()
        if (param.isEnabled) {
            // A failed refresh is ignored; the user stream is returned either way.
            runCatching {
                userRepository.refreshUser()
            }
        }
        return user
    }

}
