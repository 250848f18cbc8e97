package cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import kotlinx.coroutines.flow.Flow

@Dao
interface PhotoCacheDao {
    /**
     * Highest id comes first, and a new list is emitted after every change to photos.
     */
    @Query("SELECT * FROM photos ORDER BY id DESC")
    fun getAllPhotos(): Flow<List<PhotoCached>>

    /**
     * Returns null when no photo matches.
     */
    @Query("SELECT * FROM photos WHERE id Like :id ")
    suspend fun getPhoto(id: Int): PhotoCached?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPhoto(photo: PhotoCached)

    @Query("DELETE FROM photos WHERE id = :id")
    suspend fun deletePhoto(id: Int)
}
