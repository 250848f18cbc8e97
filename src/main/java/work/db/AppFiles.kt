/*
 * Gives the app's no-backup files directory, whose contents Android leaves out of automatic
 * backups.
 */
package work.db

import android.content.Context
import java.io.File

object AppFiles {
    fun getNoBackupDir(context: Context): File = context.noBackupFilesDir
}
