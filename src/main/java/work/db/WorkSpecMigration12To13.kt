/*
 * Moves the workspec schema from version 12 to 13 by replacing NULLs. required_network_type
 * becomes 0 and content_uri_triggers becomes an empty blob (x'').
 */
package work.db

import androidx.sqlite.db.framework.c_2
import migration.VersionMigration

object WorkSpecMigration12To13 : VersionMigration(12, 13) {
    override fun migrate(db: c_2) {
        db.w("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        db.w("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }
}
