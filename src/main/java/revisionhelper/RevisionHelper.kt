package revisionhelper

import javax.inject.Inject

/**
 * Handed to the feed screen by the fragment component; the screen uses nothing of it yet.
 */
class RevisionHelper @Inject constructor()
