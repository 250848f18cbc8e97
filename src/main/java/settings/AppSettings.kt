package settings

/** The app's settings, as the revision menu's view model takes them. */
typealias AppSettings = SettingsRepository
