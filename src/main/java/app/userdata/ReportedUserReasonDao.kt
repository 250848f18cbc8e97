package app.userdata

import androidx.room.Dao

/**
 * Room access to the reported_user_reason table.
 */
@Dao
interface ReportedUserReasonDao : ItemDeleter
