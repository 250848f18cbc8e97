package registerdata

import app.user.UserRepository
import javax.inject.Inject

/** After signing up: the registered user, as the backend now has it, is cached on the device. */
class SignupPostProcessWorker @Inject constructor(
    private val userRepository: UserRepository,
) {
    suspend fun start() = userRepository.fetchUserAndReplace()
}
