package com.telriro.storagehelper.utils

import android.util.Log
import com.telriro.storagehelper.utils.ErrorType.ZIP_FILE_ERROR
import com.telriro.storagehelper.utils.ErrorType.ZIP_PASSWORD_ERROR
import java.io.File
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.exception.ZipException.a_2.WRONG_PASSWORD
import qc.a_2
import yc.a_2.a_3
import yc.a_2.b_2

object ZipUtils {

    /** extracts [zipFile] into [destDirectory], deleting the zip file on success */
    fun unzip(zipFile: File, destDirectory: File, password: String?): StorageResult<File> {
        return try {
            val zipF = a_2(zipFile)
            val zpm = zipF.f

            // The password is set only when zipF.c() is true; otherwise it is ignored.
            if (zipF.c() && password != null) {
                zipF.h = password.toCharArray()
            }

            zipF.g = true
            zipF.a(destDirectory.toString())

            // Spins without sleeping until zpm.a becomes READY; the loop ends only by break or
            // return.
            while (true) {
                if (zpm.a == b_2.READY) {
                    // An ERROR outcome falls through to ZIP_PASSWORD_ERROR, whatever its cause.
                    if (zpm.d == a_3.ERROR) {
                        zpm.e.printStackTrace()
                        break
                    } else {
                        zipFile.delete()

                        return StorageResult.Success(destDirectory)
                    }
                }
            }
            StorageResult.Error(ZIP_PASSWORD_ERROR)
        } catch (e: ZipException) {
            // zip exception are returned here
            Log.e("StorageHelper", e.localizedMessage ?: "Invalid Zip File.")
            CrashlyticsUtils.recordException(e)
            // Only WRONG_PASSWORD maps to a password error; every other ZipException is a file
            // error.
            if (e.c == WRONG_PASSWORD) {
                StorageResult.Error(ZIP_PASSWORD_ERROR)
            } else {
                StorageResult.Error(ZIP_FILE_ERROR)
            }
        }
    }
}
