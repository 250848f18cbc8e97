package userdata

import app.user.UserRepository
import com.weldevo.bestmirror.features.revision.core.domain.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import userparams.ProfileRequest

/** The signed-in user, handed on once cached and again after each change (an edit saved, a refresh). */
class ProfileRepository(private val userRepository: UserRepository) {

    fun execute(params: ProfileRequest, scope: CoroutineScope, onResult: (Result<User>) -> Unit): Job = scope.launch {
        if (params.refresh) runCatching { userRepository.fetchUserAndReplace() }.onFailure { onResult(Result.failure(it)) }
        userRepository.getUser()
            .catch { onResult(Result.failure(it)) }
            .collect { onResult(Result.success(it)) }
    }
}
