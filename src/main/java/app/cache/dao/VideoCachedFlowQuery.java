/*
 * Maps the rows of one prepared Room statement to VideoCached objects. call runs the statement on
 * the DAO's database and resolves each column index by name. It then reads the rows in order. SQL
 * NULL text becomes null, the pinned and hit integers become booleans, and the tags text goes
 * through Converters.fromString. Both the DAO's Flows and the by-id readers rerun the same
 * statement through this object.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import cache.VideoCached;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import converters.Converters;

/**
 * Reads every VideoCached row the statement selects into a list, for the Flows of
 * VideoCachedDao. The statement is released only in finalize, so call can run more than once.
 */
public class VideoCachedFlowQuery implements Callable<ArrayList<VideoCached>> {
    public final RoomSQLiteQuery statement;
    public final VideoCachedDao __videoCachedDaoImpl;

    public VideoCachedFlowQuery(VideoCachedDao videoCachedDaoImpl, RoomSQLiteQuery rsq) {
        this.__videoCachedDaoImpl = videoCachedDaoImpl;
        this.statement = rsq;
    }

    @Override
    public ArrayList<VideoCached> call() throws Exception {
        // The cursor is opened on the DAO's __db field, and every path out of the try closes it.
        final Cursor _cursor = DBUtil.query(__videoCachedDaoImpl.__db, statement, false);
        try {
            // Indices are looked up once by name, before any row is read. A missing column throws
            // before mapping starts, and the loop does not depend on the SELECT's column order.
            final int _cursorIndexOfIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "idVideo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
            final int _cursorIndexOfDateCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreate");
            final int _cursorIndexOfThumbnails720H = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails720H");
            final int _cursorIndexOfThumbnails480H = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails480H");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfHit = CursorUtil.getColumnIndexOrThrow(_cursor, "hit");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // Sized from the row count so the list does not regrow. Zero rows give an empty list,
            // which VideoCachedByIdQuery turns into null.
            final ArrayList<VideoCached> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // pinned and hit are stored as integers, and any nonzero value reads as true: 1 or
                // 2 give true, 0 gives false.
                _result.add(new VideoCached(
                        _cursor.isNull(_cursorIndexOfIdVideo) ? null : _cursor.getString(_cursorIndexOfIdVideo),
                        _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                        _cursor.isNull(_cursorIndexOfChannelTitle) ? null : _cursor.getString(_cursorIndexOfChannelTitle),
                        _cursor.isNull(_cursorIndexOfDateCreate) ? null : _cursor.getString(_cursorIndexOfDateCreate),
                        _cursor.isNull(_cursorIndexOfThumbnails720H) ? null : _cursor.getString(_cursorIndexOfThumbnails720H),
                        _cursor.isNull(_cursorIndexOfThumbnails480H) ? null : _cursor.getString(_cursorIndexOfThumbnails480H),
                        _cursor.getInt(_cursorIndexOfPinned) != 0,
                        _cursor.getInt(_cursorIndexOfHit) != 0,
                        Converters.fromString(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags))));
            }
            return _result;
        } finally {
            // Closes the cursor even when a lookup or the converter throws; the statement is kept
            // for the next call.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
