package session

import javax.inject.Inject

/** The register screen's view model takes one; it calls none of its members. */
class UserManager @Inject constructor()
