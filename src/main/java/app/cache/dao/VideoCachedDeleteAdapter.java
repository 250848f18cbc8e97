package app.cache.dao;

import cache.VideoCached;

import c5.SupportSQLiteStatement;

import x4.RoomDatabase;
import x4.h_2;

/**
 * Deletes by idVideo only; the other fields of the entity are ignored.
 */
public final class VideoCachedDeleteAdapter extends h_2 {


    public VideoCachedDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `VideoCached` WHERE `idVideo` = ?";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object item) {
        String idVideo = ((VideoCached) item).idVideo;
        // A null id binds NULL. Since = NULL matches nothing, no row is deleted.
        if (idVideo == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, idVideo);
        }
    }
}
