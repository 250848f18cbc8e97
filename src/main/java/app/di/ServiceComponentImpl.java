/*
 * Service-level graph whose single injection method gives the messaging service a new
 * PlaylistMigrationRunner. The runner wraps the app component's playlist repository and is created
 * anew on each call.
 */
package app.di;

import com.weldevo.bestmirror.core.fcm.SaleFirebaseMessagingService;

import playlists.PlaylistMigrationRunner;

public final class ServiceComponentImpl extends ServiceComponentBase {
    public final AppComponent appComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void injectMessagingService(SaleFirebaseMessagingService saleFirebaseMessagingService) {
        saleFirebaseMessagingService.playlistMigrationRunner = new PlaylistMigrationRunner(appComponent.playlistRepositoryProvider.get());
    }
}
