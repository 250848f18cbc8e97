/*
 * Stores and reads cached frames in SQLite through Room. Inserts and updates are suspending
 * writes, each run inside its own transaction. getAllFrames returns a flow that runs its query
 * again whenever the frames table changes, and getFrame looks up one row. The two adapters built
 * in the constructor hold the write SQL and the order in which FrameCached fields fill its
 * placeholders. read maps a cursor row back to a FrameCached for both queries.
 */
package cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldevo.bestmirror.core.data.local.room.model.FrameCached;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of FrameCacheDao over the frames table of MirrorRoomDatabase.
 */
public final class FrameDao_Impl implements FrameCacheDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FrameCached> __insertionAdapterOfFrameCached;
    private final EntityDeletionOrUpdateAdapter<FrameCached> __updateAdapterOfFrameCached;

    public FrameDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFrameCached = new EntityInsertionAdapter<FrameCached>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a new frame built with id 0 gets its
                // id from SQLite when the column is an integer primary key. OR ABORT makes a row
                // that clashes with an existing key fail the statement with an exception rather
                // than replace the old row.
                return "INSERT OR ABORT INTO `frames` (`id`,`path`,`thumbnailPath`,`isBought`,`unlockTimeInMillis`,`sortOrder`,`updatedTimeInMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FrameCached entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getPath());
                statement.bindString(3, entity.getThumbnailPath());
                // isBought is stored as 1 or 0, and read turns any nonzero value back into true.
                statement.bindLong(4, entity.isBought() ? 1 : 0);
                statement.bindLong(5, entity.getUnlockTimeInMillis());
                statement.bindLong(6, entity.getSortOrder());
                statement.bindLong(7, entity.getUpdatedTimeInMillis());
            }
        };
        this.__updateAdapterOfFrameCached = new EntityDeletionOrUpdateAdapter<FrameCached>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `frames` SET `id` = ?,`path` = ?,`thumbnailPath` = ?,`isBought` = ?,`unlockTimeInMillis` = ?,`sortOrder` = ?,`updatedTimeInMillis` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FrameCached entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getPath());
                statement.bindString(3, entity.getThumbnailPath());
                statement.bindLong(4, entity.isBought() ? 1 : 0);
                statement.bindLong(5, entity.getUnlockTimeInMillis());
                statement.bindLong(6, entity.getSortOrder());
                statement.bindLong(7, entity.getUpdatedTimeInMillis());
                // The eighth placeholder repeats the id for the WHERE clause, so the row whose id
                // matches the entity is rewritten; if no row matches, nothing changes and no error
                // is raised.
                statement.bindLong(8, entity.getId());
            }
        };
    }

    @Override
    public Object insertFrame(final FrameCached frame, Continuation<? super Unit> continuation) {
        // The true flag runs the work in Room's transaction context. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
        // exception reaches the caller.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFrameCached.insert(frame);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateFrame(final FrameCached frame, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Same transaction pattern as insertFrame: a failed update is rolled back rather
                // than half applied.
                __db.beginTransaction();
                try {
                    __updateAdapterOfFrameCached.handle(frame);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<FrameCached>> getAllFrames() {
        // ORDER BY id DESC lists the highest id first, so ids 1, 2, 3 come out as 3, 2, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM frames ORDER BY id DESC", 0);
        // The flow watches the frames table and runs call again on each change. The statement is
        // therefore reused across runs and released only in finalize, not after a query.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"frames"}, new Callable<List<FrameCached>>() {
            @Override
            public List<FrameCached> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<FrameCached> _result = new ArrayList<>(_cursor.getCount());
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
    public Object getFrame(int id, Continuation<? super FrameCached> continuation) {
        // LIKE with a bound integer and no wildcard matches as equality does: 5 matches id 5 but
        // not 15.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM frames WHERE id LIKE ? ", 1);
        _statement.bindLong(1, id);
        // The cancellation signal lets a cancelled calling coroutine stop the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FrameCached>() {
            @Override
            public FrameCached call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Returns null when no row has this id.
                    return _cursor.moveToFirst() ? read(_cursor) : null;
                } finally {
                    _cursor.close();
                    // The statement runs only once here, so it is released right after its single
                    // use.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Columns are found by name, so their order in the table does not matter; a missing column
     * makes the lookup throw.
     */
    private static FrameCached read(Cursor _cursor) {
        return new FrameCached(
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isBought")) != 0,
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "unlockTimeInMillis")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeInMillis")));
    }
}
