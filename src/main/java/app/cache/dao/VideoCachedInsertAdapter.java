/*
 * Binds one VideoCached to an INSERT OR REPLACE over all nine columns. Saving a video whose key
 * already exists overwrites the whole stored row, pinned and hit flags included. Parameters are
 * 1-based and follow the column list of createQuery.
 */
package app.cache.dao;

import cache.VideoCached;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import converters.Converters;

public final class VideoCachedInsertAdapter extends EntityInsertionAdapter {


    public VideoCachedInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `VideoCached` " +
                "(`idVideo`,`title`,`channelTitle`,`dateCreate`," +
                "`thumbnails720H`,`thumbnails480H`,`pinned`,`hit`,`tags`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Slots 1 to 6 are the nullable text fields in the column order of createQuery, each bound
        // as NULL when absent.
        VideoCached entity = (VideoCached) item;
        if (entity.idVideo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.idVideo);
        }
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        if (entity.channelTitle == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.channelTitle);
        }
        if (entity.dateCreate == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.dateCreate);
        }
        if (entity.thumbnails720H == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.thumbnails720H);
        }
        if (entity.thumbnails480H == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.thumbnails480H);
        }
        // The two booleans are stored as 1 or 0 because SQLite has no boolean type. loadAll reads
        // any nonzero value back as true.
        int _tmp = entity.pinned ? 1 : 0;
        statement.bindLong(7, _tmp);
        int _tmp_1 = entity.hit ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // Tags are always bound as the text from Converters.toString, never as NULL here. loadAll
        // turns this text back into a list with Converters.fromString.
        statement.bindString(9, Converters.toString(entity.tags));
    }
}
