/*
 * Stores incoming TagCached lists and exposes all cached tags as a Flow that runs the query again
 * whenever the tag table changes. Writes go through TagCachedInsertAdapter inside one transaction.
 * Reads are handed to TagCachedQuery, which gets this DAO so it can reach the same database.
 */
package app.cache.dao;

import androidx.room.CoroutinesRoom;

import cache.TagCached;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

/**
 * TagCachedDao: reads and stores the cached tags
 */
public final class TagCachedDao implements SyncListener {

    public final RoomDatabase __db;
    public final TagCachedInsertAdapter __syncAdapter;

    public TagCachedDao(RoomDatabase database) {
        this.__db = database;
        this.__syncAdapter = new TagCachedInsertAdapter(database);
    }

    /**
     * Insert a group of tags in the database
     */

    @Override
    public final void onItemsReceived(List<TagCached> items) {
        // All items share one transaction. If any insert throws, endTransaction runs without
        // setTransactionSuccessful and none of the batch is kept.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __syncAdapter.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final Flow<ArrayList<TagCached>> fetchRequest() {
        final String _sql = "SELECT * FROM tagcached ";
        final RoomSQLiteQuery _statement0 = RoomSQLiteQuery.acquire(_sql, 0);
        // Only this table is watched, so the flow emits again only when tag rows change.
        final String[] _tableNames = new String[]{"tagcached"};
        return CoroutinesRoom.createFlow(
                __db,
                false,
                _tableNames,
                new TagCachedQuery(TagCachedDao.this, _statement0));
    }
}
