/*
 * Tests sign-up of a new account in the started program against the program server. showRegister
 * first logs in through GoogleLoginUseCase with a Facebook request carrying "fb-new", using
 * dependencies from the Hilt app component, and then opens the register screen. page waits for a
 * pager step's fragment view. personalInfo builds a separate personal-info view model for each
 * name and date. The first test walks the personal-info, interests, photo and settings pages
 * through their views. The second test checks validation and the Register event's failures
 * directly.
 */
package com.weldevo.bestmirror.features.revision.register

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.login.currentFragment
import com.weldevo.bestmirror.features.revision.login.domain.GoogleLoginUseCase
import com.weldevo.bestmirror.features.revision.login.domain.LoginProvider
import com.weldevo.bestmirror.features.revision.login.domain.LoginRequest
import com.weldevo.bestmirror.features.revision.login.navController
import com.weldevo.bestmirror.features.revision.login.startProgram
import com.weldevo.bestmirror.features.revision.login.startProgramServer
import com.weldevo.bestmirror.features.revision.login.stopProgram
import com.weldevo.bestmirror.features.revision.register.presentation.RegisterFragment
import com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation.StepPersonalInfoViewModel
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import photoselect.PhotoOptionsBottomSheet
import personalinfostep.StepPersonalInfoEvent
import registerdata.RegisterStep
import registerui.RegisterEvent

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = startProgramServer()
    /**
     * 1 May 1990 at midnight UTC, used as the birth date set straight on view models.
     */
    private val birth = Date.from(Instant.parse("1990-05-01T00:00:00Z"))
    /**
     * Set by showRegister. component reads it, so component works only after showRegister has run.
     */
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        stopProgram(server)
    }

    /**
     * The getter re-reads the component from the activity's application on each use.
     */
    private val component get() = (activity.application as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** The program signed in with a new account, at the register screen. */
    private fun showRegister(): RegisterFragment {
        activity = startProgram()
        // The login is awaited before navigating, so the register screen opens with the new
        // account already logged in.
        runBlocking { GoogleLoginUseCase(component.revisionApiProvider.get(), component.authInterceptorProvider.get())(LoginRequest(LoginProvider.FACEBOOK, null, "fb-new")) }
        activity.navController.navigate(R.id.register_fragment)
        ShadowLooper.idleMainLooper()
        return activity.currentFragment as RegisterFragment
    }

    /** The personal-info step, from the program's graph, once it has looked the date up. */
    private fun personalInfo(register: RegisterFragment, name: String, date: Date?) =
        ViewModelProvider(register)["$name $date", StepPersonalInfoViewModel::class.java].apply {
            // The key "$name $date" gives each name and date pair its own view model in the
            // fragment's store, so the calls don't share state.
            onEvent(StepPersonalInfoEvent.NameChanged(name))
            date?.let { onEvent(StepPersonalInfoEvent.DateSelected(it.time)) }
            // With a date, this waits until the view model holds a valid gender with a value. With
            // null there is nothing to wait for.
            waitFor { date == null || (currentState().isGenderValid && currentState().selectedGender != null) }
        }

    /** The register screen's page [step], once shown. */
    private fun page(register: RegisterFragment, step: RegisterStep): View {
        // ViewPager2's fragment adapter tags pages "f" plus the item id. Here that id is taken to
        // equal the step's ordinal.
        waitFor { register.binding.registerStepPager.currentItem == step.ordinal && register.childFragmentManager.findFragmentByTag("f${step.ordinal}")?.view != null }
        return register.childFragmentManager.findFragmentByTag("f${step.ordinal}")!!.requireView()
    }

    @Test
    fun aNewUserRegistersThroughThePagesAndAnEmptyNameIsRefused() {
        val register = showRegister()
        val info = page(register, RegisterStep.PERSONAL_INFO)
        info.findViewById<View>(R.id.birth_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // DatePicker months count from 0, so month 4 is May. The button losing its hint text shows
        // the date was accepted.
        waitFor { info.findViewById<Button>(R.id.birth_date).text != context.getString(R.string.register_birth_date_hint) }
        // A blank name must keep confirm disabled.
        info.findViewById<EditText>(R.id.name).setText(" ")
        ShadowLooper.idleMainLooper()
        assertFalse(info.findViewById<View>(R.id.confirm).isEnabled)
        info.findViewById<EditText>(R.id.name).setText("Ann")
        waitFor { info.findViewById<View>(R.id.confirm).isEnabled }
        info.findViewById<View>(R.id.confirm).performClick()

        // The interests page is confirmed without choosing any interest.
        page(register, RegisterStep.INTERESTS).findViewById<View>(R.id.confirm).performClick()
        page(register, RegisterStep.PROFILE_PHOTO)
        // f2 is the photo page's tag. Its child fragment manager must hold exactly one fragment,
        // the options sheet, or single throws.
        val sheet = register.childFragmentManager.findFragmentByTag("f2")!!.childFragmentManager.fragments.single() as PhotoOptionsBottomSheet
        sheet.onPhotoSelected(File(context.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        val settings = page(register, RegisterStep.SETTINGS)
        // Settings confirm starts disabled and is enabled only after the poke_off choice.
        assertFalse(settings.findViewById<View>(R.id.confirm).isEnabled)
        settings.findViewById<View>(R.id.poke_off).performClick()
        waitFor { settings.findViewById<View>(R.id.confirm).isEnabled }
        settings.findViewById<View>(R.id.confirm).performClick()

        // Registration is done on the server once the user named Ann is marked confirmed.
        waitFor { server.userNamed("Ann")?.get("confirmed")?.asBoolean == true }
        // After clear(), this is midnight in the default time zone on 1 May 1990, which is what
        // the picker produced. The server's birthDate must be that same instant.
        val picked = java.util.Calendar.getInstance().apply { clear(); set(1990, 4, 1) }.time
        assertEquals(picked, Date.from(Instant.parse(server.userNamed("Ann")!!.get("birthDate").asString)))
        // then the registered user is cached on the device
        val cached = component.recommendationRepositoryProvider.get().getUser()
        // Each poll waits at most 50 ms for the cached user flow's first value. A timeout gives
        // null, so waitFor simply tries again.
        waitFor { runBlocking { withTimeoutOrNull(50) { cached.first() } }?.username == "Ann" }
    }

    @Test
    fun aMissingNameOrBirthDateIsRefused() {
        val register = showRegister()
        val photo = File(context.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Confirms the photo step through the fragment's event, without going through the pages.
        register.sendEvent(RegisterEvent.ConfirmInput(photo.path, RegisterStep.PROFILE_PHOTO))
        // A blank name with a valid date is invalid, and so is a name with no date.
        assertEquals(false, personalInfo(register, " ", birth).currentState().isValid)
        assertEquals(false, personalInfo(register, "Ann", null).currentState().isValid)
        // a birth date before 1970 is a birth date too
        assertEquals(true, personalInfo(register, "Ann", Date.from(Instant.parse("1965-05-01T00:00:00Z"))).currentState().isValid)

        // The register view model has no birth date yet, so sending Register throws
        // IllegalArgumentException at once with this message.
        val noDate = assertThrows(IllegalArgumentException::class.java) { register.sendEvent(RegisterEvent.Register) }
        assertEquals("onFinish() was called but userBirthDate is null", noDate.message)

        // without a name the server refuses it, and the loading ends
        register.viewModel.birthDate = birth
        register.sendEvent(RegisterEvent.Register)
        // Only the end of loading is awaited. After that, no user named Ann may exist on the
        // server.
        waitFor { !register.viewModel.currentState().isLoading }
        assertNull(server.userNamed("Ann"))
    }
}
