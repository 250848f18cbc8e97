/*
 * Turns one UserSettingsCached into the five parameters of its insert statement. The date is
 * written as text, and each string list is written as the text returned by Converters.toString.
 */
package app.cache.dao;

import cache.UserSettingsCached;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import converters.Converters;

/**
 * Adapter to insert a UserSettingsCached into the database, ignoring an existing row
 * <p> used by UserSettingsCachedDao.insert
 */
public final class UserSettingsCachedInsertAdapter extends EntityInsertionAdapter {

    public UserSettingsCachedInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `UserSettingsCached` (`id`,`dateUpdateDatabase`,`idLikesVideo`,`chooseTag`,`historySearchItem`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        UserSettingsCached entity = (UserSettingsCached) item;
        // Slots follow the column order in createQuery: id, date, liked video ids, chosen tags,
        // then search history.
        statement.bindLong(1, entity.id);
        // A null date is bound as NULL. Otherwise toString gives the ISO-8601 form that the
        // readers parse back with LocalDateTime.parse.
        String _tmp = entity.dateUpdateDatabase == null ? null : entity.dateUpdateDatabase.toString();
        if (_tmp == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, _tmp);
        }
        // The list columns are bound with bindString unconditionally, never as NULL here.
        statement.bindString(3, Converters.toString(entity.idLikesVideo));
        statement.bindString(4, Converters.toString(entity.chooseTag));
        statement.bindString(5, Converters.toString(entity.historySearchItem));
    }
}
