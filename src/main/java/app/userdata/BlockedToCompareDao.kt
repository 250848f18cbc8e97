package app.userdata

import androidx.room.Dao

/**
 * Room access to the blocked_to_compare table.
 */
@Dao
interface BlockedToCompareDao : RevisionRepository
