/*
 * Implements settings storage over Room: a flow that re-reads the settings row whenever the
 * settings table changes, plus suspending insert and update calls. Each operation hands a callable
 * to CoroutinesRoom, and the callables read the database and adapters back from this object. The
 * two adapters hold the SQL and bind a SettingsCached to it, storing each flag as 1 or 0.
 */
package app.settings2;

import androidx.room.CoroutinesRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached;

import kotlin.coroutines.Continuation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

public final class SettingsDaoImpl implements SettingsDao
{
    /**
     * The callables read these fields back to do their work.
     */
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final UpdateAdapter updateAdapter;
    public SettingsDaoImpl(final RoomDatabase database)
    {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
    }

    @Override
    public Flow getSettings()
    {
        // The statement takes no arguments and reads only the row with id 0, so a row stored under
        // any other id never reaches the flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM settings where id = 0", 0);
        final QueryCallable _callable = new QueryCallable(this, _statement);
        // false means the query is not wrapped in a transaction. Listing settings makes the flow
        // re-run the query after each change to that table, and it emits null while no row
        // matches.
        return CoroutinesRoom.createFlow(database, false, new String[]
                {
                        "settings"
                }, _callable);
    }

    @Override
    public Object update(final SettingsCached settings, Continuation cont)
    {
        final UpdateCallable callable = new UpdateCallable(this, settings);
        // true runs the callable inside a transaction. The returned object is the suspend result
        // for the continuation.
        return CoroutinesRoom.execute(database, true, callable, cont);
    }

    @Override
    public Object insert(final SettingsCached settings, Continuation cont)
    {
        final InsertCallable callable = new InsertCallable(this, settings);
        return CoroutinesRoom.execute(database, true, callable, cont);
    }

    public static final class InsertAdapter extends EntityInsertionAdapter {

        public InsertAdapter(RoomDatabase database) { super(database); }

        @Override
        public String createQuery() {
            // OR IGNORE skips a row that would break a uniqueness constraint without raising an
            // error, so a conflicting insert leaves the stored row as it was.
            return "INSERT OR IGNORE INTO `settings` (`id`,`isMirrorReflection`,`isAddFrameToPhoto`,`isNotificationsOn`," +
                    "`isKeepScreenOn`,`isHideSliders`,`isStartInMinimizeMode`,`clickYoutube`) " +
                    "VALUES (?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, Object entity) {
            SettingsCached value = (SettingsCached) entity;
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.isMirrorReflection() ? 1 : 0);
            statement.bindLong(3, value.isAddFrameToPhoto()  ? 1 : 0);
            statement.bindLong(4, value.isNotificationsOn()  ? 1 : 0);
            statement.bindLong(5, value.isKeepScreenOn()  ? 1 : 0);
            statement.bindLong(6, value.isHideSliders() ? 1 : 0);
            statement.bindLong(7, value.isStartInMinimizeMode() ? 1 : 0);
            statement.bindLong(8, value.getClickYoutube()  ? 1 : 0);
        }
    }

    public static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {

        public UpdateAdapter(RoomDatabase database) { super(database); }

        @Override
        public String createQuery() {
            // Placeholders 1 to 8 set the columns and placeholder 9 selects the row, so an entity
            // with id 0 rewrites the row whose id is 0. OR ABORT stops the statement on a
            // constraint conflict.
            return "UPDATE OR ABORT `settings` SET "
                    + "`id` = ?,`isMirrorReflection` = ?,`isAddFrameToPhoto` = ?,`isNotificationsOn` = ?,`isKeepScreenOn` = ?,`isHideSliders` = ?," +
                    "`isStartInMinimizeMode` = ?,`clickYoutube` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, Object entity) {
            SettingsCached value = (SettingsCached) entity;
            statement.bindLong(1, value.getId());
            statement.bindLong(2, value.isMirrorReflection() ? 1 : 0);
            statement.bindLong(3, value.isAddFrameToPhoto() ? 1 : 0);
            statement.bindLong(4, value.isNotificationsOn()  ? 1 : 0);
            statement.bindLong(5, value.isKeepScreenOn()  ? 1 : 0);
            statement.bindLong(6, value.isHideSliders() ? 1 : 0);
            statement.bindLong(7, value.isStartInMinimizeMode() ? 1 : 0);
            statement.bindLong(8, value.getClickYoutube()  ? 1 : 0);
            statement.bindLong(9, value.getId());
        }
    }

}
