package cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldevo.bestmirror.core.data.local.room.model.StickerCached
import kotlinx.coroutines.flow.Flow

@Dao
interface StickerCacheDao {
    @Query("SELECT * FROM sticker_cached ORDER BY id DESC")
    fun getAllStickers(): Flow<List<StickerCached>>

    /**
     * Inserting a sticker whose primary key already exists throws and leaves the table unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertSticker(sticker: StickerCached)

    @Delete
    suspend fun deleteSticker(sticker: StickerCached)
}
