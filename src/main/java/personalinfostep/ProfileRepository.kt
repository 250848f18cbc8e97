package personalinfostep

import javax.inject.Inject
import usecase.UseCase

/** Whether a picked date (epoch milliseconds) can be a birth date: one that has passed. */
class ProfileRepository @Inject constructor() : UseCase<Long, Boolean>() {

    override suspend fun doWork(params: Long): Boolean = params <= System.currentTimeMillis()
}
