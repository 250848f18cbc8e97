/*
 * Binds one UserSettingsCached to an UPDATE OR REPLACE that rewrites every column of the row with
 * the same id, using the REPLACE conflict policy. The date goes in as toString text and each list
 * as Converters text, the same as the insert adapter.
 */
package app.cache.dao;

import cache.UserSettingsCached;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import converters.Converters;

/**
 * Adapter to update a UserSettingsCached in the database
 */
public final class UserSettingsCachedUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public UserSettingsCachedUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `UserSettingsCached` SET `id` = ?,`dateUpdateDatabase` = ?," +
                "`idLikesVideo` = ?,`chooseTag` = ?,`historySearchItem` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserSettingsCached entity = (UserSettingsCached) item;
        // The id is bound twice: slot 1 sets it and slot 6 selects the row. Because both carry the
        // same value, the id itself never changes.
        statement.bindLong(1, entity.id);
        String _tmp = entity.dateUpdateDatabase == null ? null : entity.dateUpdateDatabase.toString();
        if (_tmp == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, _tmp);
        }
        // The list columns always get the text from Converters.toString. Slot 2 is NULL only when
        // the date is null.
        statement.bindString(3, Converters.toString(entity.idLikesVideo));
        statement.bindString(4, Converters.toString(entity.chooseTag));
        statement.bindString(5, Converters.toString(entity.historySearchItem));
        statement.bindLong(6, entity.id);
    }
}
