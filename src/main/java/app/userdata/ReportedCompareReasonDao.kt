package app.userdata

import androidx.room.Dao

/**
 * Room access to the reported_to_compare_reason table.
 */
@Dao
interface ReportedCompareReasonDao : ItemUploader
