package gallery.data

import app.repository.FramesFlow
import com.weldevo.bestmirror.core.data.remote.dto.FrameRemote
import models.Frame

/**
 * Frames are read locally by Int id but fetched and synced by String id with an event.
 */
interface FrameRepository {
    fun getLocalDataSource(): FramesFlow
    suspend fun fetchFrameDetail(id: String, event: String): Frame
    suspend fun getFrameById(id: Int): Frame
    suspend fun saveFrame(frame: Frame)
    suspend fun syncFrame(id: String, event: String)
    suspend fun getRemoteFrames(): List<FrameRemote>
    suspend fun convertFrame(frame: Frame): Frame
}
