/*
 * Moves the workspec schema from version 7 to 8 by indexing period_start_time; IF NOT EXISTS keeps
 * it from failing if the index already exists.
 */
package work.db

import androidx.sqlite.db.framework.c_2
import migration.VersionMigration

object WorkSpecMigration7To8 : VersionMigration(7, 8) {
    override fun migrate(db: c_2) {
        db.w("\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ")
    }
}
