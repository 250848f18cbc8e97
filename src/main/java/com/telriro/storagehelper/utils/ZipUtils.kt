package com.telriro.storagehelper.utils

import android.util.Log
import com.telriro.storagehelper.utils.ErrorType.ZIP_FILE_ERROR
import com.telriro.storagehelper.utils.ErrorType.ZIP_PASSWORD_ERROR
import java.io.File
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException.Type.WRONG_PASSWORD
import net.lingala.zip4j.progress.ProgressMonitor

object ZipUtils {

    /** extracts [zipFile] into [destDirectory], deleting the zip file on success */
    fun unzip(zipFile: File, destDirectory: File, password: String?): StorageResult<File> {
        return try {
            val zipF = ZipFile(zipFile)
            val zpm = zipF.progressMonitor

            // The password is set only when zipF.isEncrypted is true; otherwise it is ignored.
            if (zipF.isEncrypted && password != null) {
                zipF.setPassword(password.toCharArray())
            }

            zipF.isRunInThread = true
            zipF.extractAll(destDirectory.toString())

            // Waits until the unzip thread sets the state to READY; the loop ends only by break or
            // return.
            while (true) {
                if (zpm.state == ProgressMonitor.State.READY) {
                    // An ERROR outcome falls through to ZIP_PASSWORD_ERROR, whatever its cause.
                    if (zpm.result == ProgressMonitor.Result.ERROR) {
                        zpm.exception.printStackTrace()
                        break
                    } else {
                        zipFile.delete()

                        return StorageResult.Success(destDirectory)
                    }
                }
                // The state is written by zip4j's thread; a spin without a pause may never see it.
                Thread.sleep(10)
            }
            StorageResult.Error(ZIP_PASSWORD_ERROR)
        } catch (e: ZipException) {
            // zip exception are returned here
            Log.e("StorageHelper", e.localizedMessage ?: "Invalid Zip File.")
            CrashlyticsUtils.recordException(e)
            // Only WRONG_PASSWORD maps to a password error; every other ZipException is a file
            // error.
            if (e.type == WRONG_PASSWORD) {
                StorageResult.Error(ZIP_PASSWORD_ERROR)
            } else {
                StorageResult.Error(ZIP_FILE_ERROR)
            }
        }
    }
}
