package userdata

import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import usecase.UseCase

/** The picked date (epoch milliseconds) as the form shows it; none for no date. */
class UserRepository @Inject constructor() : UseCase<Long, String?>() {

    override suspend fun doWork(params: Long): String? =
        if (params == 0L) null else DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(params))
}
