/*
 * Binds one TagGroupCached to an INSERT OR REPLACE, so a group whose key already exists replaces
 * the stored row.
 */
package app.cache.dao;

import cache.TagGroupCached;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

/**
 * Inserts a TagGroupCached in the database
 */
public final class TagGroupCachedInsertAdapter extends EntityInsertionAdapter {

    public TagGroupCachedInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TagGroupCached` (`idTagGroup`,`title`,`order`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The id and title may be null and are then bound as NULL. order is a primitive and is
        // always bound as a number in slot 3.
        TagGroupCached entity = (TagGroupCached) item;
        if (entity.idTagGroup == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.idTagGroup);
        }
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        statement.bindLong(3, entity.order);
    }
}
