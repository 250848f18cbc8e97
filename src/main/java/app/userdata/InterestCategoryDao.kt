package app.userdata

import androidx.room.Dao

/**
 * Room access to the interest_and_categories table.
 */
@Dao
interface InterestCategoryDao : ItemRepository
