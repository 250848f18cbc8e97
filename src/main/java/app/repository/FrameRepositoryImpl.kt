package app.repository

import api.FrameApi
import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import com.weldevo.bestmirror.core.data.remote.dto.FrameRemote
import cache.dao.FrameCacheDao
import gallery.data.FrameRepository
import java.io.File
import models.Frame

// Implementation of the FrameRepository interface.
class FrameRepositoryImpl(
    private val frameDao: FrameCacheDao,
    // service used to fetch frames from the remote API
    private val frameApi: FrameApi,

    // The directory where the downloaded frame images are saved
    private val framesDir: File,

    private val framesThumbnailsDir: File
) : FrameRepository {

    // Retrieves a Flow of frames from the local data source.
    override val localDataSource: FramesFlow
        // Each cached list the DAO emits is mapped to Frame objects as it is collected.
        get() = FramesFlow(frameDao.getAllFrames())

    // Downloads the frame image into the frames directory
    override suspend fun fetchFrameDetail(frameUrl: String, fileName: String): File {
        return downloadAndSaveFrameImage(frameUrl, framesDir, fileName)
    }

    override suspend fun getFrameById(id: Int): Frame {
        return frameDao.getFrame(id)!!.toFrame()
    }

    override suspend fun saveFrame(frame: Frame) {
        frameDao.updateFrame(FrameCached(frame))
    }

    /**
     * Same download as fetchFrameDetail, but into the thumbnails directory.
     */
    override suspend fun syncFrame(frameUrl: String, fileName: String): File {
        return downloadAndSaveFrameImage(
            frameUrl = frameUrl,
            directory = framesThumbnailsDir,
            fileName = fileName
        )
    }

    override suspend fun getRemoteFrames(): List<FrameRemote> {
        return frameApi.getFrames()
    }

    override suspend fun convertFrame(frame: Frame) {
        frameDao.insertFrame(FrameCached(frame))
    }

    private suspend fun downloadAndSaveFrameImage(
        frameUrl: String,
        directory: File,
        fileName: String
    ): File {
        // create a new file to save the downloaded image
        val destinationFile = File(directory, fileName).apply {
            // A same-named file is replaced. If the download then throws, the empty file created
            // here stays on disk.
            if (exists()) {
                delete()
            }
            createNewFile()
        }
        // download image and return ResponseBody
        val frameResponseBody = frameApi.downloadFrame(imageUrl = frameUrl)
        // write image to the destination file
        frameResponseBody.byteStream().use { inputStream ->
            // create a file output stream to write the data to the destination file
            destinationFile.outputStream().use { outputStream ->
                // copy the data from the input stream to the output stream
                inputStream.copyTo(out = outputStream)
            }
        }
        return destinationFile
    }

}
