/*
 * Reads every row of the tag table into a new list of TagCached each time the flow built by
 * TagCachedDao runs it. The pooled statement is kept across calls so that repeated runs reuse it.
 * It goes back to Room's pool only in finalize.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import cache.TagCached;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class TagCachedQuery implements Callable<ArrayList<TagCached>> {
    public final RoomSQLiteQuery statement;
    public final TagCachedDao __tagCachedDaoImpl;

    public TagCachedQuery(TagCachedDao tagCachedDaoImpl, RoomSQLiteQuery rsq) {
        this.__tagCachedDaoImpl = tagCachedDaoImpl;
        this.statement = rsq;
    }

    @Override
    public final ArrayList<TagCached> call() throws Exception {
        // The cursor is closed in finally, so a missing column or a failing row still frees it.
        final Cursor _cursor = DBUtil.query(__tagCachedDaoImpl.__db, statement, false);
        try {
            // getColumnIndexOrThrow fails at once if the table lacks one of the three columns,
            // instead of reading from a wrong index.
            final int _cursorIndexOfIdTag = CursorUtil.getColumnIndexOrThrow(_cursor, "idTag");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTagGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagGroupId");
            // Sizing the list from getCount avoids regrowing it. An empty table gives an empty
            // list, not null.
            final ArrayList<TagCached> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                _result.add(new TagCached(_tmpIdTag, _tmpTitle, _tmpTagGroupId));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Release is tied to garbage collection because call may run many times on the same statement.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
