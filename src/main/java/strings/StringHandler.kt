package strings

import javax.inject.Inject

/** The register screen's view model takes one; it calls none of its members. */
class StringHandler @Inject constructor()
