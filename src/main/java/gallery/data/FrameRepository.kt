package gallery.data

import app.repository.FramesFlow
import com.weldevo.bestmirror.core.data.remote.dto.FrameRemote
import java.io.File
import models.Frame

/**
 * Frames are read locally by Int id; their images are downloaded by URL into a named file.
 */
interface FrameRepository {
    val localDataSource: FramesFlow
    suspend fun fetchFrameDetail(frameUrl: String, fileName: String): File
    suspend fun getFrameById(id: Int): Frame
    suspend fun saveFrame(frame: Frame)
    suspend fun syncFrame(frameUrl: String, fileName: String): File
    suspend fun getRemoteFrames(): List<FrameRemote>
    suspend fun convertFrame(frame: Frame)
}
