package app.cache.dao;

import androidx.room.RoomSQLiteQuery;

import cache.VideoCached;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the one video whose id is bound in the statement, or null when there is none.
 */
public final class VideoCachedByIdQuery implements Callable<VideoCached> {
    public final VideoCachedFlowQuery rows;

    public VideoCachedByIdQuery(VideoCachedDao videoCachedDaoImpl, RoomSQLiteQuery rsq) {
        this.rows = new VideoCachedFlowQuery(videoCachedDaoImpl, rsq);
    }

    @Override
    public final VideoCached call() throws Exception {
        final ArrayList<VideoCached> _list = rows.call();
        return _list.isEmpty() ? null : _list.get(0);
    }
}
