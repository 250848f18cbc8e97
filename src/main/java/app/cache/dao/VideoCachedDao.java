/*
 * Gives reads and writes over the cached video table. Three methods return flows that run a query
 * callable again whenever the video table changes: one for all videos, one for videos matching a
 * list of ids and one for a single id. save and delete each write a batch inside one transaction.
 * loadAll reads every video once on the calling thread, turning integer flags into booleans and
 * the tag text into a list through Converters.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.StringUtil;

import cache.VideoCached;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

import converters.Converters;

/**
 * Dao to access the cached video table
 */
public final class VideoCachedDao implements SyncStore {

    public final RoomDatabase __db;
    /**
     * Both adapters are built once here and reused by every save and delete.
     */
    public final VideoCachedInsertAdapter insertAdapter;
    public final VideoCachedDeleteAdapter deleteAdapter;

    public VideoCachedDao(RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new VideoCachedInsertAdapter(__db);
        this.deleteAdapter = new VideoCachedDeleteAdapter(__db);
    }

    /**
     * @return a Flow fetching all videos from the local database
     */
    @Override
    public final Flow<ArrayList<VideoCached>> fetchRequest() {
        final String _sql = "SELECT * FROM VideoCached";
        // The statement goes to VideoCachedFlowQuery along with this DAO and is not released here.
        final RoomSQLiteQuery _statement0 = RoomSQLiteQuery.acquire(_sql, 0);
        final String[] _tableNames = new String[]{"VideoCached"};
        return CoroutinesRoom.createFlow(
                __db,
                false,
                _tableNames,
                new VideoCachedFlowQuery(VideoCachedDao.this, _statement0));
    }

    /**
     * Fetch the videos cached corresponding to the given group of idVideos
     *
     * @param idVideos the videos ids to retrieve
     * @return a Flow fetching these videos from the local database
     */
    @Override
    public final Flow<ArrayList<VideoCached>> fetchAll(List<String> idVideos) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM VideoCached WHERE idVideo IN (");
        // idVideos must not be null, since size is called on it. The placeholder count equals the
        // list size: three ids give IN (?,?,?) and three bound arguments, all in a single
        // statement.
        final int _ids_inputSize = idVideos.size();
        StringUtil.appendPlaceholders(_stringBuilder, _ids_inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        int _argCount = 0;
        _argCount += _ids_inputSize;
        final RoomSQLiteQuery _statement0 = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : idVideos) {
            // A null id binds NULL, which IN never matches, so it adds no row.
            if (_item == null) {
                _statement0.bindNull(_argIndex);
            } else {
                _statement0.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final String[] _tableNames = new String[]{"VideoCached"};
        return CoroutinesRoom.createFlow(
                __db,
                false,
                _tableNames,
                new VideoCachedByIdsQuery(VideoCachedDao.this, _statement0));
    }

    /**
     * Fetch the video cached corresponding to the given idVideo
     *
     * @param idVideo the video id to retrieve
     * @return a Flow fetching the video from the local database
     */
    @Override
    public final Flow<VideoCached> fetchById(String idVideo) {
        final String _sql = "SELECT * FROM VideoCached WHERE idVideo =?";
        final RoomSQLiteQuery _statement0 = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null idVideo binds NULL, and = NULL matches no row.
        if (idVideo == null) {
            _statement0.bindNull(_argIndex);
        } else {
            _statement0.bindString(_argIndex, idVideo);
        }
        final String[] _tableNames = new String[]{"VideoCached"};
        return CoroutinesRoom.createFlow(
                __db,
                false,
                _tableNames,
                new VideoCachedByIdQuery(VideoCachedDao.this, _statement0));
    }

    /**
     * Save (insert) a group of videos
     *
     * @param entities the video to insert
     */
    @Override
    public final void save(List<VideoCached> entities) {
        // Must run off the main thread. All inserts share one transaction, so if any insert
        // throws, none are kept. INSERT OR REPLACE means a video with an existing key replaces the
        // stored one.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            insertAdapter.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Remove a group of videos list from the database
     *
     * @param entities the videos to remove
     */
    @Override
    public final void delete(List<VideoCached> entities) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            final VideoCachedDeleteAdapter _deleteAdapter = this.deleteAdapter;
            // One statement is acquired for the whole loop and rebound for each entity. Release in
            // finally returns it even if a delete throws.
            final SupportSQLiteStatement _stmt = _deleteAdapter.acquire();
            try {
                for (Object _entity : entities) {
                    // Each delete matches only on idVideo, so other fields of the passed entity do
                    // not matter. An id with no row deletes nothing.
                    _deleteAdapter.bind(_stmt, _entity);
                    _stmt.executeUpdateDelete();
                }
            } finally {
                _deleteAdapter.release(_stmt);
            }
            // This is reached only if every delete ran, so the batch commits as a whole.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final ArrayList<VideoCached> loadAll() {
        final String _sql = "SELECT * FROM VideoCached";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfIdVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "idVideo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
            final int _cursorIndexOfDateCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreate");
            final int _cursorIndexOfThumbnails720H = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails720H");
            final int _cursorIndexOfThumbnails480H = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails480H");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfHit = CursorUtil.getColumnIndexOrThrow(_cursor, "hit");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // An empty table yields an empty list.
            final ArrayList<VideoCached> _result = new ArrayList<VideoCached>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoCached _item;
                final String _tmpIdVideo;
                if (_cursor.isNull(_cursorIndexOfIdVideo)) {
                    _tmpIdVideo = null;
                } else {
                    _tmpIdVideo = _cursor.getString(_cursorIndexOfIdVideo);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpChannelTitle;
                if (_cursor.isNull(_cursorIndexOfChannelTitle)) {
                    _tmpChannelTitle = null;
                } else {
                    _tmpChannelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
                }
                final String _tmpDateCreate;
                if (_cursor.isNull(_cursorIndexOfDateCreate)) {
                    _tmpDateCreate = null;
                } else {
                    _tmpDateCreate = _cursor.getString(_cursorIndexOfDateCreate);
                }
                final String _tmpThumbnails720H;
                if (_cursor.isNull(_cursorIndexOfThumbnails720H)) {
                    _tmpThumbnails720H = null;
                } else {
                    _tmpThumbnails720H = _cursor.getString(_cursorIndexOfThumbnails720H);
                }
                final String _tmpThumbnails480H;
                if (_cursor.isNull(_cursorIndexOfThumbnails480H)) {
                    _tmpThumbnails480H = null;
                } else {
                    _tmpThumbnails480H = _cursor.getString(_cursorIndexOfThumbnails480H);
                }
                final boolean _tmpPinned;
                final int _tmp;
                // Any nonzero integer reads as true, matching the 1 or 0 written by
                // VideoCachedInsertAdapter.
                _tmp = _cursor.getInt(_cursorIndexOfPinned);
                _tmpPinned = _tmp != 0;
                final boolean _tmpHit;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHit);
                _tmpHit = _tmp_1 != 0;
                final List<String> _tmpTags;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                // The raw tags text, null included, goes to Converters.fromString.
                _tmpTags = Converters.fromString(_tmp_2);
                // Constructor order is id, title, channel title, creation date, 720 and 480
                // thumbnails, pinned, hit, then tags.
                _item = new VideoCached(_tmpIdVideo, _tmpTitle, _tmpChannelTitle, _tmpDateCreate, _tmpThumbnails720H, _tmpThumbnails480H, _tmpPinned, _tmpHit, _tmpTags);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
