/*
 * Moves the workspec schema from version 4 to 5 by adding two content-trigger delay columns, both
 * NOT NULL with -1 as the default for existing rows.
 */
package work.db

import androidx.sqlite.db.framework.c_2
import migration.VersionMigration

object WorkSpecMigration4To5 : VersionMigration(4, 5) {
    override fun migrate(db: c_2) {
        db.w("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
        db.w("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
    }
}
