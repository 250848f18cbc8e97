package app.cache.dao;

import androidx.room.RoomSQLiteQuery;

/**
 * Reads the videos whose ids are bound in the statement; same row mapping as VideoCachedFlowQuery.
 */
public final class VideoCachedByIdsQuery extends VideoCachedFlowQuery {
    public VideoCachedByIdsQuery(VideoCachedDao videoCachedDaoImpl, RoomSQLiteQuery rsq) {
        super(videoCachedDaoImpl, rsq);
    }
}
