/*
 * Runs the settings query and maps the first matching row to a SettingsCached, or to null when
 * nothing matches.
 */
package app.settings2;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class QueryCallable implements Callable<SettingsCached> {

    public final SettingsDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryCallable(SettingsDaoImpl dao,
                         RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final SettingsCached call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);

        try {
            // Column indices are resolved before any row is read, so a missing column throws even
            // when the result is empty.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int mirrorReflection = CursorUtil.getColumnIndexOrThrow(cursor, "isMirrorReflection");
            int addFrame = CursorUtil.getColumnIndexOrThrow(cursor, "isAddFrameToPhoto");
            int nof = CursorUtil.getColumnIndexOrThrow(cursor, "isNotificationsOn");
            int screen = CursorUtil.getColumnIndexOrThrow(cursor, "isKeepScreenOn");
            int sliders = CursorUtil.getColumnIndexOrThrow(cursor, "isHideSliders");
            int minimize = CursorUtil.getColumnIndexOrThrow(cursor, "isStartInMinimizeMode");
            int youtube = CursorUtil.getColumnIndexOrThrow(cursor, "clickYoutube");
            // Only the first row is read; any further rows are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            } else {
                // Boolean columns are stored as integers and any nonzero value reads as true, so 0
                // gives false and 1 or 2 give true.
                SettingsCached settings
                        = new SettingsCached(cursor.getInt(id),
                        cursor.getInt(mirrorReflection) != 0,
                        cursor.getInt(addFrame) != 0,
                        cursor.getInt(nof) != 0,
                        cursor.getInt(screen) != 0,
                        cursor.getInt(sliders) != 0,
                        cursor.getInt(minimize) != 0,
                        cursor.getInt(youtube) != 0);
                return settings;
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The same statement serves every run of call, such as repeated flow emissions. It goes
        // back to Room's pool only when this callable is collected.
        statement.release();
    }
}
