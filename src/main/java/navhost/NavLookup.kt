package navhost

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Finds the NavController that hosts a fragment. */
object NavLookup {

    fun findController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
