/*
 * Room access to the stickers table: a live list with the highest id first, an insert that aborts
 * on a key clash, and updates of existing rows.
 */
package cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weldevo.bestmirror.core.data.local.room.model.StickerCached
import kotlinx.coroutines.flow.Flow

@Dao
interface StickerCacheDao {
    @Query("SELECT * FROM stickers ORDER BY id DESC")
    fun getAllStickers(): Flow<List<StickerCached>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertSticker(sticker: StickerCached)

    /**
     * Room finds the row by primary key and changes nothing if no row matches.
     */
    @Update
    suspend fun updateSticker(sticker: StickerCached)
}
