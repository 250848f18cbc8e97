/*
 * Saves a cached user and exposes it as a flow that may emit null.
 */
package app.userdata

import com.weldevo.bestmirror.features.revision.core.data.local.model.UserCached
import kotlinx.coroutines.flow.Flow

interface UserCacheStore {
    fun observeUser(): Flow<UserCached?>

    suspend fun saveUser(user: UserCached)
}
