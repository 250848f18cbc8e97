package settings

/** What the revision menu's retry runs: the same refresh of the signed-in user as its start. */
typealias PreferenceStore = revision.RevisionUpdates
