/*
 * Writes tag groups and reads them back together with their tags. fetchRequest builds a flow that
 * runs TagGroupCachedQuery, which collects the group ids and then calls loadTagsInto to fill one
 * tag list per id. The flow watches both tables, so a change to tag rows or group rows runs it
 * again. onItemsReceived stores a batch of groups in one transaction through
 * TagGroupCachedInsertAdapter.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import cache.TagCached;
import cache.TagGroupCached;
import cache.TagGroupCachedWithTagCached;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.room.util.StringUtil;

import androidx.collection.ArrayMap;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

/**
 * Dao to access all tag groups (with the tags inside)
 */
public final class TagGroupCachedDao implements SyncSource {

    public final RoomDatabase __db;
    public final TagGroupCachedInsertAdapter __syncAdapter;

    public TagGroupCachedDao(RoomDatabase database) {
        this.__db = database;
        this.__syncAdapter = new TagGroupCachedInsertAdapter(__db);
    }

    /**
     * @return a Flow getting all tag groups
     */
    @Override
    public final Flow<ArrayList<TagGroupCachedWithTagCached>> fetchRequest() {
        final String _sql = "SELECT * FROM TagGroupCached";
        final RoomSQLiteQuery _statement0 = RoomSQLiteQuery.acquire(_sql, 0);
        // TagCached is listed because each result embeds tags; without it, tag changes would not
        // refresh the flow.
        final String[] _tableNames = new String[]{"TagCached", "TagGroupCached"};
        return CoroutinesRoom.createFlow(
                __db,
                true,
                _tableNames,
                new TagGroupCachedQuery(TagGroupCachedDao.this, _statement0));
    }

    @Override
    public final void onItemsReceived(List<TagGroupCached> items) {
        // One transaction covers the whole batch. A throw before setTransactionSuccessful leaves
        // every group of the call unwritten.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __syncAdapter.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Fills the caller's lists in place and returns nothing. Each value is the list that receives
     * the tags of its key's group, and rows are matched back to lists by their tagGroupId.
     */
    public final void loadTagsInto(final ArrayMap<String, ArrayList<TagCached>> map) {
        // map of <tagGroupId, ArrayList<TagCached>>
        Set<String> keyset = map.keySet();
        // With no keys there is nothing to look up, so no query runs.
        if (keyset.isEmpty()) return;

        // large maps are loaded in batches of 999 keys
        if (map.size() > 999) {
            // Splitting keeps each IN list within 999 bound parameters, the long-standing SQLite
            // default limit. Each batch holds the same list objects as map, so tags added through
            // a batch land in the caller's lists. For 2,100 keys the loop recurses with 999 keys,
            // then 999 more, and the last 102 are sent after the loop.
            ArrayMap<String, ArrayList<TagCached>> batchMap = new ArrayMap<>(999);
            int maxIndex = map.size();
            int currentIndex = 0;
            int recordsInBatch = 0;
            while (currentIndex < maxIndex) {
                batchMap.put(map.keyAt(currentIndex), map.valueAt(currentIndex));
                recordsInBatch++;
                if (recordsInBatch == 999) {
                    loadTagsInto(batchMap);
                    batchMap = new ArrayMap<>(999);
                    recordsInBatch = 0;
                }
                currentIndex++;
            }

            // Sends the final partial batch. When the size is an exact multiple of 999 the batch
            // is empty and skipped.
            if (recordsInBatch > 0) {
                loadTagsInto(batchMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `idTag`,`title`,`tagGroupId` FROM `TagCached` WHERE `tagGroupId` IN (");
        final int _inputSize = map.size();
        // Writes one ? per key, so three keys give IN (?,?,?), matching the argument count
        // acquired below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String tagGroupId : keyset) {
            // A null id binds NULL, which IN never matches, so that key's list stays empty.
            if (tagGroupId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, tagGroupId);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tagGroupId");
            // Without a tagGroupId column no row can be matched to a list, so every list is left
            // as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the column order of the SELECT built above.
            final int _cursorIndexOfIdTag = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfTagGroupId = 2;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                ArrayList<TagCached> _tmpRelation = map.get(_tmpKey);
                // Rows whose group id is not a key of this map are skipped.
                if (_tmpRelation != null) {
                    final String _tmpIdTag;
                    if (_cursor.isNull(_cursorIndexOfIdTag)) {
                        _tmpIdTag = null;
                    } else {
                        _tmpIdTag = _cursor.getString(_cursorIndexOfIdTag);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpTagGroupId;
                    if (_cursor.isNull(_cursorIndexOfTagGroupId)) {
                        _tmpTagGroupId = null;
                    } else {
                        _tmpTagGroupId = _cursor.getString(_cursorIndexOfTagGroupId);
                    }
                    final TagCached _item = new TagCached(_tmpIdTag, _tmpTitle, _tmpTagGroupId);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
