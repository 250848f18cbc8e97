/*
 * Turns one TagCached into the bound parameters of an INSERT OR REPLACE, so an incoming tag whose
 * key already exists overwrites the stored row.
 */
package app.cache.dao;

import cache.TagCached;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

/**
 * Adapter to insert TagCached rows in the database
 */
public final class TagCachedInsertAdapter extends EntityInsertionAdapter {
    public TagCachedInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TagCached` (`idTag`,`title`,`tagGroupId`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Parameters are 1-based and follow the column order in createQuery: idTag is 1, title is
        // 2 and tagGroupId is 3. Each null field is bound as SQL NULL instead of as a string.
        TagCached entity = (TagCached) item;
        if (entity.idTag == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.idTag);
        }
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        if (entity.tagGroupId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.tagGroupId);
        }
    }

}
