package app.settings2;

import a5.DbQueries;

import android.database.Cursor;

import androidx.sqlite.db.framework.e_2;

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached;

import java.util.concurrent.Callable;

import x4.SqlQuery;

public final class QueryCallable implements Callable<SettingsCached> {

    public final SettingsDaoImpl dao;
    public final SqlQuery statement;

    public QueryCallable(SettingsDaoImpl dao,
                         SqlQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final SettingsCached call() throws Exception {
        Cursor cursor = DbQueries.query(dao.database, statement, false);

        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            int id = e_2.v(cursor, "id");
            int mirrorReflection = e_2.v(cursor, "isMirrorReflection");
            int addFrame = e_2.v(cursor, "isAddFrameToPhoto");
            int nof = e_2.v(cursor, "isNotificationsOn");
            int screen = e_2.v(cursor, "isKeepScreenOn");
            int sliders = e_2.v(cursor, "isHideSliders");
            int minimize = e_2.v(cursor, "isStartInMinimizeMode");
            int youtube = e_2.v(cursor, "clickYoutube");
            // Returns null when no row has id 0, for example before the first insert.
            if (!cursor.moveToFirst()) {
                return null;
            } else {
                // Only the first row is read. Any nonzero int maps to true, matching the 1/0
                // written by the adapters.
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
            // The cursor is closed on every path, including the null return and exceptions.
            cursor.close();
        }
    }

    /**
     * call never releases the statement, so the same callable can run repeatedly. Release waits
     * for finalization.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
