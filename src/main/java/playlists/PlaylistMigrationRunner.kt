package playlists

import settings.SettingsRepository

/**
 * Holds the settings repository for the push message service.
 */
class PlaylistMigrationRunner(val settingsRepository: SettingsRepository)
