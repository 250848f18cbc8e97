package app.core

import android.os.Bundle
import androidx.navigation.NavController
import logging.Logger

/**
 * The navigation part of MiscUtils. The rest of MiscUtils.kt is an R8 grab-bag over shrunk ads and
 * measurement classes that are not served, so it stays out of the build; its callers in the program
 * only navigate through it.
 */
class MiscUtils
{
  companion object
  {
    // Every exception from navigate is swallowed and logged as a double navigation, so a tap that
    // fires twice never crashes.
    fun safeNavigate(controller : NavController, destinationId: Int, args : Bundle? = null)
    {
      try
      {
        controller.navigate(destinationId, args, null)
      }
      catch (e : Exception)
      {
        Logger.Default.log("safeNavigate: Double navigation on id:$destinationId")
      }
    }
  }
}
