/*
 * Reads the settings row with id 1 each time the flow from UserSettingsCachedDao.fetchRequest runs
 * it, mapping it the same way as UserSettingsCachedDao.current. It returns null when that row is
 * missing. The statement outlives each call and goes back to Room's pool only in finalize.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import java.time.LocalDateTime;

import java.util.List;
import java.util.concurrent.Callable;

import cache.UserSettingsCached;

import androidx.room.RoomSQLiteQuery;

import converters.Converters;

public final class UserSettingsCachedQuery implements Callable<UserSettingsCached> {
    public final RoomSQLiteQuery statement;
    public final UserSettingsCachedDao __userSettingsCachedDaoImpl;

    public UserSettingsCachedQuery(UserSettingsCachedDao userSettingsCachedDaoImpl, RoomSQLiteQuery rsq) {
        this.__userSettingsCachedDaoImpl = userSettingsCachedDaoImpl;
        this.statement = rsq;
    }

    @Override
    public final UserSettingsCached call() throws Exception {
        // The cursor is closed in finally on every path, including the exception raised for a NULL
        // date.
        final Cursor _cursor = DBUtil.query(__userSettingsCachedDaoImpl.__db, this.statement, false);
        try {
            // Each getColumnIndexOrThrow fails at once if the table lacks that column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDateUpdateDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdateDatabase");
            final int _cursorIndexOfIdLikesVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "idLikesVideo");
            final int _cursorIndexOfChooseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "chooseTag");
            final int _cursorIndexOfHistorySearchItem = CursorUtil.getColumnIndexOrThrow(_cursor, "historySearchItem");
            final UserSettingsCached _result;
            // Only the first row is read; with an empty result the else branch yields null.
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
                // The date must be present. NULL leads to IllegalStateException, and malformed
                // text makes LocalDateTime.parse throw DateTimeParseException.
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
                // Converters.fromString receives null for a NULL column without any check here.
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
                // Argument order matches the constructor call in current: id, date, liked video
                // ids, chosen tags, then search history.
                _result = new UserSettingsCached(_tmpId, _tmpDateUpdateDatabase, _tmpIdLikesVideo, _tmpChooseTag, _tmpHistorySearchItem);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * call leaves the statement acquired so that reruns can reuse it.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
