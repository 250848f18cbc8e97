/*
 * Stores, updates and lists cached stickers in SQLite through Room. Each write is a suspending
 * call run in its own transaction, with SQL and bind order held by the two adapters built in the
 * constructor. getAllStickers returns a flow that queries again whenever the stickers table
 * changes, and maps each row to a StickerCached in place. Stickers have the frame columns minus
 * the unlock time, so every bind has one placeholder fewer than for frames.
 */
package cache.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldevo.bestmirror.core.data.local.room.model.StickerCached;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of StickerCacheDao over the stickers table of MirrorRoomDatabase.
 */
public final class StickerDao_Impl implements StickerCacheDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<StickerCached> __insertionAdapterOfStickerCached;
    private final EntityDeletionOrUpdateAdapter<StickerCached> __updateAdapterOfStickerCached;

    public StickerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStickerCached = new EntityInsertionAdapter<StickerCached>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores id 0 as NULL, so a new sticker gets its id from SQLite when
                // the column is an integer primary key. OR ABORT makes a clash with an existing
                // key throw rather than replace the row.
                return "INSERT OR ABORT INTO `stickers` (`id`,`path`,`thumbnailPath`,`isBought`,`sortOrder`,`updatedTimeInMillis`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StickerCached entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getPath());
                statement.bindString(3, entity.getThumbnailPath());
                // isBought is written as 1 or 0, and the list query reads any nonzero value as
                // true.
                statement.bindLong(4, entity.isBought() ? 1 : 0);
                statement.bindLong(5, entity.getSortOrder());
                statement.bindLong(6, entity.getUpdatedTimeInMillis());
            }
        };
        this.__updateAdapterOfStickerCached = new EntityDeletionOrUpdateAdapter<StickerCached>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `stickers` SET `id` = ?,`path` = ?,`thumbnailPath` = ?,`isBought` = ?,`sortOrder` = ?,`updatedTimeInMillis` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StickerCached entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getPath());
                statement.bindString(3, entity.getThumbnailPath());
                statement.bindLong(4, entity.isBought() ? 1 : 0);
                statement.bindLong(5, entity.getSortOrder());
                statement.bindLong(6, entity.getUpdatedTimeInMillis());
                // The seventh placeholder is the id again, for WHERE. Only the row with that id is
                // rewritten, and a missing row leaves the table unchanged without an error.
                statement.bindLong(7, entity.getId());
            }
        };
    }

    @Override
    public Object insertSticker(final StickerCached sticker, Continuation<? super Unit> continuation) {
        // Runs in Room's transaction context. An exception skips setTransactionSuccessful, so
        // endTransaction rolls the insert back and the caller gets the exception.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfStickerCached.insert(sticker);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSticker(final StickerCached sticker, Continuation<? super Unit> continuation) {
        // Same pattern as insertSticker: an update that throws is rolled back as a whole.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __updateAdapterOfStickerCached.handle(sticker);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<StickerCached>> getAllStickers() {
        // The highest id is listed first: ids 2, 9, 5 come out as 9, 5, 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stickers ORDER BY id DESC", 0);
        // Room watches the stickers table and calls call again after each change, so one statement
        // serves every run.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"stickers"}, new Callable<List<StickerCached>>() {
            @Override
            public List<StickerCached> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is sized to the row count before filling, and an empty table gives
                    // an empty list.
                    final List<StickerCached> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each column is looked up by name on every row, so the table's column
                        // order does not matter; a missing column throws.
                        _result.add(new StickerCached(
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isBought")) != 0,
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimeInMillis"))));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is finalized, because every run of the flow
                // reuses this statement.
                _statement.release();
            }
        });
    }
}
