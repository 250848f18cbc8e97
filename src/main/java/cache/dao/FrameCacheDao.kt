/*
 * Room access to the frames table: a live list of all frames, lookup of one frame by id, and
 * writes of single FrameCached rows, where an insert with an existing key fails instead of
 * replacing.
 */
package cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import kotlinx.coroutines.flow.Flow

@Dao
interface FrameCacheDao {

    /**
     * Highest id comes first, and Room emits a new list whenever frames changes.
     */
    @Query("SELECT * FROM frames ORDER BY id DESC")
    fun getAllFrames(): Flow<List<FrameCached>>

    /**
     * With no wildcards, LIKE matches only the given id, and the result is null when no row has
     * it.
     */
    @Query("SELECT * FROM frames WHERE id LIKE :id ")
    suspend fun getFrame(id: Int): FrameCached?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertFrame(frame: FrameCached)

    @Update
    suspend fun updateFrame(frame: FrameCached)

}
