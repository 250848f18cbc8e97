/*
 * Moves the workspec schema from version 8 to 9 by adding run_in_foreground, which is 0 for every
 * existing row.
 */
package work.db

import androidx.sqlite.db.framework.c_2
import migration.VersionMigration

object WorkSpecMigration8To9 : VersionMigration(8, 9) {
    override fun migrate(db: c_2) {
        db.w("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
