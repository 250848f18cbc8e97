/*
 * Stores and reads cached user settings, with reads limited to the row whose id is 1. insert and
 * update each write through their own adapter inside a transaction. current reads the row once on
 * the calling thread. fetchRequest returns a flow that runs UserSettingsCachedQuery again whenever
 * the settings table changes. Dates are stored as text from LocalDateTime.toString, and the three
 * string lists pass through Converters in both directions.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import java.time.LocalDateTime;

import java.util.List;

import cache.UserSettingsCached;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

import converters.Converters;

/**
 * UserSettingsCachedDao: to read and write cached user settings
 */
public final class UserSettingsCachedDao implements SyncChannel {

    public final RoomDatabase __db;
    /**
     * The two adapters are built once here and kept for every write.
     */
    public final UserSettingsCachedInsertAdapter insertAdapter;
    public final UserSettingsCachedUpdateAdapter updateAdapter;

    public UserSettingsCachedDao(RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new UserSettingsCachedInsertAdapter(__db);
        this.updateAdapter = new UserSettingsCachedUpdateAdapter(__db);
    }

    @Override
    public final void insert(UserSettingsCached userSettingsCached) {
        // The insert uses INSERT OR IGNORE, so a row that already conflicts stays unchanged and
        // the call does not fail.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.insertAdapter.insert(userSettingsCached);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void update(UserSettingsCached entity) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE keyed on its id. An id with no matching
            // row changes nothing.
            this.updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final UserSettingsCached current() {
        final String _sql = "SELECT * FROM UserSettingsCached WHERE id == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDateUpdateDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdateDatabase");
            final int _cursorIndexOfIdLikesVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "idLikesVideo");
            final int _cursorIndexOfChooseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "chooseTag");
            final int _cursorIndexOfHistorySearchItem = CursorUtil.getColumnIndexOrThrow(_cursor, "historySearchItem");
            final UserSettingsCached _result;
            // Only the first row of the cursor is read.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final LocalDateTime _tmpDateUpdateDatabase;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDateUpdateDatabase)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDateUpdateDatabase);
                }
                // Parses the ISO-8601 text that LocalDateTime.toString wrote. A NULL column throws
                // IllegalStateException instead of building settings without a date.
                _tmpDateUpdateDatabase = _tmp == null ? null : LocalDateTime.parse(_tmp);
                if (_tmpDateUpdateDatabase == null) {
                    throw new IllegalStateException("Expected non-null java.time.LocalDateTime, but it was null.");
                }
                final List<String> _tmpIdLikesVideo;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIdLikesVideo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfIdLikesVideo);
                }
                // Each list column may be NULL, and the raw value, null included, goes to
                // Converters.fromString unchecked.
                _tmpIdLikesVideo = Converters.fromString(_tmp_1);
                final List<String> _tmpChooseTag;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfChooseTag)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfChooseTag);
                }
                _tmpChooseTag = Converters.fromString(_tmp_2);
                final List<String> _tmpHistorySearchItem;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfHistorySearchItem)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfHistorySearchItem);
                }
                _tmpHistorySearchItem = Converters.fromString(_tmp_3);
                _result = new UserSettingsCached(_tmpId, _tmpDateUpdateDatabase, _tmpIdLikesVideo, _tmpChooseTag, _tmpHistorySearchItem);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Flow<UserSettingsCached> fetchRequest() {
        final String _sql = "SELECT * FROM UserSettingsCached WHERE id == 1";
        // This statement stays with UserSettingsCachedQuery, which reuses it on each rerun and
        // releases it in finalize.
        final RoomSQLiteQuery _statement0 = RoomSQLiteQuery.acquire(_sql, 0);
        final String[] _tableNames = new String[]{"UserSettingsCached"};
        return CoroutinesRoom.createFlow(
                __db,
                false,
                _tableNames,
                new UserSettingsCachedQuery(UserSettingsCachedDao.this, _statement0));
    }
}
