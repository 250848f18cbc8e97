package app.json

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The automatic step from schema 6 to 7 of MirrorRoomDatabase: it adds the settings column
 * isNotificationsOn, the one settings column that carries a DEFAULT (1) in schema 7.
 */
class JsonMigration : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `settings` ADD COLUMN `isNotificationsOn` INTEGER NOT NULL DEFAULT 1")
    }
}
