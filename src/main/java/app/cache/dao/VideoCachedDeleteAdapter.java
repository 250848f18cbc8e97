/*
 * Supplies the DELETE statement that VideoCachedDao.delete acquires once and rebinds for each
 * video, keyed only on idVideo.
 */
package app.cache.dao;

import cache.VideoCached;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class VideoCachedDeleteAdapter extends EntityDeletionOrUpdateAdapter {


    public VideoCachedDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `VideoCached` WHERE `idVideo` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Only the id is read from the entity. A null id binds NULL, which matches no row.
        String idVideo = ((VideoCached) item).idVideo;
        if (idVideo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, idVideo);
        }
    }
}
