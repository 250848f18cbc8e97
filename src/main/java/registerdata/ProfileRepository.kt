package registerdata

import javax.inject.Inject
import usecase.UseCase
import userparams.ProfileRequest

/** The user being registered, as [registerRepository] holds it. */
class ProfileRepository @Inject constructor(
    private val registerRepository: RegisterRepository,
) : UseCase<ProfileRequest, RegisterUser>() {

    override suspend fun doWork(params: ProfileRequest): RegisterUser = registerRepository.user
}
