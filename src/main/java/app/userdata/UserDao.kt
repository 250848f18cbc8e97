package app.userdata

import androidx.room.Dao

/**
 * Room access to the single-row user table.
 */
@Dao
interface UserDao : UserCacheStore
