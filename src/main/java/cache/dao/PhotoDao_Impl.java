/*
 * Stores, lists, reads and deletes cached photos, each an id and a path, in SQLite through Room.
 * Writes are suspending calls, each run in its own transaction. getAllPhotos is a flow that
 * queries again whenever the photos table changes, and getPhoto and deletePhoto act on one id.
 * read maps a cursor row to a PhotoCached for both queries.
 */
package cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of PhotoCacheDao over the photos table of MirrorRoomDatabase.
 */
public final class PhotoDao_Impl implements PhotoCacheDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PhotoCached> __insertionAdapterOfPhotoCached;

    public PhotoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhotoCached = new EntityInsertionAdapter<PhotoCached>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE removes any row with the same id and stores the new one, so inserting
                // an id twice keeps only the latest path. An id of 0 becomes NULL through nullif,
                // leaving the database to choose the id when the column is an integer primary key.
                return "INSERT OR REPLACE INTO `photos` (`id`,`path`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PhotoCached entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getPath());
            }
        };
    }

    @Override
    public Object insertPhoto(final PhotoCached photo, Continuation<? super Unit> continuation) {
        // If insert throws, the transaction is ended without being marked successful, so the write
        // is rolled back and the exception reaches the caller.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPhotoCached.insert(photo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<PhotoCached>> getAllPhotos() {
        // The highest id comes first: ids 4 and 7 are listed as 7, then 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM photos ORDER BY id DESC", 0);
        // The query runs again on every change to the photos table, so the statement lives as long
        // as the flow and is released only in finalize.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"photos"}, new Callable<List<PhotoCached>>() {
            @Override
            public List<PhotoCached> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<PhotoCached> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(read(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getPhoto(int id, Continuation<? super PhotoCached> continuation) {
        // LIKE with an integer and no wildcard acts as equality, so id 3 matches 3 only.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM photos WHERE id Like ? ", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PhotoCached>() {
            @Override
            public PhotoCached call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Null when no photo has this id; the statement is released in finally because
                    // this query runs once.
                    return _cursor.moveToFirst() ? read(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePhoto(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is compiled for each call and closed in finally, whether the
                // delete succeeds or throws.
                final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM photos WHERE id = ?");
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    // An id with no row deletes nothing and does not fail.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // An IOException from close is dropped, so it cannot hide the result or an
                    // earlier exception.
                    try {
                        _stmt.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, continuation);
    }

    /**
     * Columns are read by name; a missing column makes the lookup throw.
     */
    private static PhotoCached read(Cursor _cursor) {
        return new PhotoCached(
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")));
    }
}
