/*
 * Declares the user flow, hiding a user by id, and fetching the user to replace it.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.domain.model.User
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    fun getUser(): Flow<User>
    suspend fun hideUser(id: Long)
    suspend fun fetchUserAndReplace()
}
