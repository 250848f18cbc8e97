package services

import javax.inject.Inject

/** The app-wide services the report confirmation is injected with; it calls none of them yet. */
class AppServices @Inject constructor()
