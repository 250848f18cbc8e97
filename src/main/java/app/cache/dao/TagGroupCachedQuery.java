/*
 * Builds the list of tag groups with their tags each time the flow from TagGroupCachedDao runs it.
 * It reads the groups twice over one cursor. The first pass collects every group id as a key with
 * an empty list, then loadTagsInto fills those lists from the tag table. The second pass builds
 * each group and pairs it with its list. Both passes and the tag lookup run in one transaction, so
 * they see the same data.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import cache.TagCached;
import cache.TagGroupCached;
import cache.TagGroupCachedWithTagCached;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;

import androidx.room.RoomSQLiteQuery;

public final class TagGroupCachedQuery implements Callable<ArrayList<TagGroupCachedWithTagCached>> {
    public final RoomSQLiteQuery statement;
    public final TagGroupCachedDao __taggroupcachedDaoImpl;

    public TagGroupCachedQuery(TagGroupCachedDao taggroupcachedDaoImpl, RoomSQLiteQuery rsq) {
        this.__taggroupcachedDaoImpl = taggroupcachedDaoImpl;
        this.statement = rsq;
    }

    @Override
    public final ArrayList<TagGroupCachedWithTagCached> call() throws Exception {
        // endTransaction in the outer finally closes this on every path. The transaction is marked
        // successful only if the code reaches the end of the second pass.
        __taggroupcachedDaoImpl.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__taggroupcachedDaoImpl.__db, this.statement, true);
            try {
                final int _cursorIndexOfIdTagGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "idTagGroup");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                final ArrayMap<String, ArrayList<TagCached>> _collectionTags = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfIdTagGroup);
                    // Duplicate ids share one list instead of replacing an earlier one.
                    if (_collectionTags.get(_tmpKey) == null) {
                        _collectionTags.put(_tmpKey, new ArrayList<>());
                    }
                }
                // rewind to read the groups a second time
                _cursor.moveToPosition(-1);
                // This must run before the second pass, which only reads the filled lists.
                __taggroupcachedDaoImpl.loadTagsInto(_collectionTags);
                final ArrayList<TagGroupCachedWithTagCached> _result = new ArrayList<TagGroupCachedWithTagCached>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final TagGroupCachedWithTagCached _item;
                    final TagGroupCached _tmpTagGroup;
                    final String _tmpIdTagGroup;
                    if (_cursor.isNull(_cursorIndexOfIdTagGroup)) {
                        _tmpIdTagGroup = null;
                    } else {
                        _tmpIdTagGroup = _cursor.getString(_cursorIndexOfIdTagGroup);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final int _tmpOrder;
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                    _tmpTagGroup = new TagGroupCached(_tmpIdTagGroup, _tmpTitle, _tmpOrder);
                    final ArrayList<TagCached> _tmpTagsCollection;
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfIdTagGroup);
                    _tmpTagsCollection = _collectionTags.get(_tmpKey_1);
                    // A group with no list gets a fresh empty one, so no result carries a null tag
                    // list.
                    _item = new TagGroupCachedWithTagCached(_tmpTagGroup, _tmpTagsCollection != null ? _tmpTagsCollection : new ArrayList<>());
                    _result.add(_item);
                }
                __taggroupcachedDaoImpl.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            __taggroupcachedDaoImpl.__db.endTransaction();
        }
    }

    /**
     * The statement is reused on each rerun of call, so it is released only when this object is
     * collected.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
