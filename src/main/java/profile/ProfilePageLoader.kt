package profile

import app.user.UserRepository
import usecase.UseCase

/** Fetches my user from the server into the cache the profile shows it from. */
class ProfilePageLoader(private val userRepository: UserRepository) : UseCase<Unit, Unit>() {

    override suspend fun doWork(params: Unit) = userRepository.fetchUserAndReplace()
}
