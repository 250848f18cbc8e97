/*
 * Returns the repository's user stream. When the action is enabled, it first tries to refresh the
 * stored user.
 */
package app.usecase2

import app.user.UserRepository
import com.weldevo.bestmirror.features.revision.core.domain.model.User
import core.UseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import model.UserAction

class GetUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCase<UserAction, Flow<User>>() {

    override suspend fun execute(param: UserAction): Flow<User> =
        action(param)

    suspend fun action(param: UserAction): Flow<User> {
        val user = userRepository.getUser()
        // If isEnabled is false, only the stream is returned. If it is true, fetchUserAndReplace
        // finishes or fails before the stream is returned.
        if (param.isEnabled) {
            // A failed refresh is ignored; the user stream is returned either way.
            runCatching {
                userRepository.fetchUserAndReplace()
            }
        }
        return user
    }

}
