/*
 * Moves the workspec schema from version 11 to 12 by adding an out_of_quota_policy column with
 * default 0.
 */
package work.db

import androidx.sqlite.db.framework.c_2
import migration.VersionMigration

object WorkSpecMigration11To12 : VersionMigration(11, 12) {
    override fun migrate(db: c_2) {
        db.w("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }
}
