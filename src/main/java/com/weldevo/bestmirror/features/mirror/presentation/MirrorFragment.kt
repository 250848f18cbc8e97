/*
 * Shows the front camera as a mirror, with a brightness bar, a zoom bar, frame overlays, pause, a
 * lamp, photo capture and premium prompts. Taps and bar moves go through sendAction into
 * handleAction, which shows snackbars and errors itself and forwards every other action to the
 * view model. Each MirrorState passed to render brings the views in line with it: the panel mode
 * through setMode and applyMode, the bars once per view, then the settings, the frame, the premium
 * icon and the dialogs. The field mode holds the mode last applied; pushMode only asks the view
 * model for a change and waits for render to apply it. The camera is bound on resume, unbound on
 * pause and also unbound while paused, and setupViews must run before render because render uses
 * the frame adapter and the bars it prepares.
 */
package com.weldevo.bestmirror.features.mirror.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.snackbar.showSnackbar
import app.mirror.panel.PanelState.MirrorMode
import app.mirror.state.MirrorAction
import app.mirror.state.MirrorState
import app.ui.diff.ItemIdKeyProvider
import com.bumptech.glide.Glide
import app.injection.ClickHandler
import app.settings3.SettingsDisplayable
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.weldevo.bestmirror.dialog.FrameDialog
import com.weldevo.bestmirror.dialog.LampDialog
import library.core.billing.Billing
import library.core.billing.payments.api.PaymentLauncher
import mirror.ui.GestureTouchListener
import kotlin.math.abs
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.common.AnalyticsEvent
import com.weldevo.bestmirror.databinding.FragmentMirrorBinding
import com.weldevo.bestmirror.features.mirror.utils.camera.TorchManager
import com.weldevo.bestmirror.widget.premium.PremiumIconWidget
import com.weldevo.bestmirror.features.mirror.presentation.widget.seekbar.OnProgressChangeListener
import features.mirror.frames.FrameKeyProvider
import features.mirror.frames.FrameSelectionPredicate
import features.mirror.frames.FramesAdapter
import java.io.File
import kotlinx.coroutines.launch
import models.Frame
import mirror.ui.HiltMviFragment
import photoeditor.PhotoEditorProvider
import ui.ClickDispatcher
import premium.PremiumHelper

/**
 * The mirror: the front camera's preview with zoom and brightness, frames, pause, the lamp and
 * photo capture. Its view model comes from the Hilt factory, or from [viewModelFactory] when set.
 */
class MirrorFragment : HiltMviFragment<FragmentMirrorBinding, MirrorState, MirrorAction, MirrorViewModel>() {

    /**
     * Loaded by loadAnimations and used as the default by startViewAnimation, so reading it before
     * setupViews throws UninitializedPropertyAccessException.
     */
    lateinit var clickAnimation: Animation
    /**
     * Like the other slide and fade animations below, one instance is shared by every view that
     * starts it; for example, slideBottomUp runs on both the frame strip and the lamp console.
     */
    private lateinit var slideBottomUp: Animation
    private lateinit var slideBottomDown: Animation
    private lateinit var slideTopUp: Animation
    private lateinit var slideTopDown: Animation
    private lateinit var slideStartIn: Animation
    private lateinit var slideStartOut: Animation
    private lateinit var slideEndOut: Animation
    private lateinit var slideEndIn: Animation
    private lateinit var fadeIn: Animation
    private lateinit var fadeOut: Animation
    private lateinit var saleIconAnimation: Animation

    /** Turns the flash unit on and off for the torch toggle; injected when attached. */
    lateinit var torchManager: TorchManager

    /** The photo folder; injected when attached. */
    lateinit var photoDir: File

    /** Opens the photo editor; injected when attached. */
    lateinit var photoEditorProvider: PhotoEditorProvider

    /** The bound camera, null until the preview is bound. */
    @JvmField
    var camera: Camera? = null

    /** The photo use case bound with the preview. */
    @JvmField
    var captureUseCase: ImageCapture? = null

    /**
     * Read each time bindPreview builds its selector, so a change only takes effect at the next
     * bind; hasCamera checks only for a front camera whatever this holds.
     */
    @JvmField
    var lensFacing: Int = CameraSelector.LENS_FACING_FRONT

    /** Set by the host when the view model is not made by the DI graph. */
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * The factory is read once, at first access; setting viewModelFactory after that has no
     * effect. Both branches scope the view model to this fragment.
     */
    override val viewModel: MirrorViewModel by lazy {
        val factory = viewModelFactory
        if (factory != null) ViewModelProvider(this, factory)[MirrorViewModel::class.java]
        else ViewModelProvider(this)[MirrorViewModel::class.java]
    }

    /**
     * The mode whose views are currently applied; render compares the state's mode with it, and
     * setMode assigns it only after both applyMode calls.
     */
    private var mode = MirrorMode.DEFAULT

    /** The frame image shown over the preview; null for no frame. */
    private var currentFramePath: String? = null

    /** Premium and sale as the icon last showed them, so its animation is not restarted. */
    private var premiumIconState: Pair<Boolean, Boolean>? = null

    /**
     * Read-only view of mode for callers outside the class.
     */
    val mirrorMode: MirrorMode get() = mode

    /** The frame strip in rv_frames; a tapped tile reaches [onFrameSelected]. */
    private lateinit var framesAdapter: FramesAdapter

    /**
     * attachToParent is false because the fragment attaches the returned root itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMirrorBinding.inflate(inflater, container, false)

    /**
     * Needs an attached context; setupViews calls it before any listener that starts these
     * animations can fire.
     */
    private fun loadAnimations() {
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_click)
        slideBottomUp = AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom_up)
        slideBottomDown = AnimationUtils.loadAnimation(context, R.anim.anim_slide_bottom_down)
        slideTopDown = AnimationUtils.loadAnimation(context, R.anim.anim_slide_top_down)
        slideTopUp = AnimationUtils.loadAnimation(context, R.anim.anim_slide_top_up)
        slideStartIn = AnimationUtils.loadAnimation(context, R.anim.anim_slide_start_in)
        slideStartOut = AnimationUtils.loadAnimation(context, R.anim.anim_slide_start_out)
        slideEndIn = AnimationUtils.loadAnimation(context, R.anim.anim_slide_end_in)
        slideEndOut = AnimationUtils.loadAnimation(context, R.anim.anim_slide_end_out)
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_lamp)
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out_lamp)
        saleIconAnimation = AnimationUtils.loadAnimation(context, R.anim.sale_icon_anim)
    }

    /**
     * Any exception from the nav controller is swallowed, so a failed navigation leaves the user
     * on the mirror.
     */
    private fun navigate(destinationId: Int) {
        try {
            findNavController().navigate(destinationId)
        } catch (e: Exception) {
            // No navigation host, or a double navigation: the screen stays.
        }
    }

    /**
     * Does nothing without a context or a front camera. The listener runs on the main thread once
     * the provider future completes, so get() returns at once and bindPreview can touch views; a
     * failure is only printed.
     */
    private fun startCamera() {
        context?.let {
            if (hasCamera(it)) {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(it)
                cameraProviderFuture.addListener({
                    try {
                        bindPreview(cameraProviderFuture.get())
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }, ContextCompat.getMainExecutor(it))
            }
        }
    }

    /**
     * Binds the preview and the photo use case to the lens [lensFacing] as read at this moment.
     * A missing view skips binding; a failing bind shows a toast.
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        // The provider can become ready after the view is gone, and previewView needs a view.
        if (view == null) return
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // A new ImageCapture is made on every bind, so checkStorageAndCapture always uses the one
        // bound last.
        captureUseCase = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
        try {
            // Unbinding first drops the use cases of an earlier bind, such as the one before a
            // pause, so the new pair does not conflict with them.
            cameraProvider.unbindAll()
            // Tied to the view lifecycle, so CameraX releases the camera when the view is
            // destroyed.
            camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, selector, captureUseCase, preview)
            // CameraBound is neither a snackbar nor an error, so handleAction passes it to the
            // view model.
            handleAction(MirrorAction.CameraBound)
            // The zoom follows the zoom bar once the camera starts.
            camera?.cameraControl?.setLinearZoom(barConProgress / barCon.max.toFloat())
        } catch (exception: Exception) {
            // Any bind failure ends here; camera keeps its previous value.
            Toast.makeText(requireContext(), getString(R.string.error_camera_setup), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The last zoom bar value, kept so bindPreview can zoom a new camera to it; it is 0 until the
     * zoom listener first runs.
     */
    private var barConProgress = 0

    /**
     * Disabled while paused, when no camera is bound to take brightness or zoom.
     */
    private fun setSeekBarsEnabled(isEnabled: Boolean) {
        barIcon.isEnabledClick = isEnabled
        barCon.isEnabledClick = isEnabled
    }

    private fun setProgressVisible(isVisible: Boolean) {
        va_progress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Picks the animation from the lamp row's current visibility and then flips it, so each call
     * reverses the previous one.
     */
    private fun toggleTopPanel() {
        ll_lamp.apply {
            visibility = if (visibility == View.VISIBLE) {
                startAnimation(slideTopUp)
                View.GONE
            } else {
                startAnimation(slideTopDown)
                View.VISIBLE
            }
        }
    }

    /**
     * The old mode is undone before the new one is applied; for example, LAMP to PAUSE first fades
     * the lamp out and the frame in, then unbinds the camera. Because mode changes last,
     * animateFrameList still sees the previous mode in both calls.
     */
    private fun setMode(newMode: MirrorMode) {
        applyMode(mode, false)
        applyMode(newMode, true)
        mode = newMode
    }

    /**
     * Both bars are taken to share barIcon's visibility, and each branch runs only on a change, so
     * repeated calls with the same value start no animation.
     */
    private fun animateSeekBars(isShown: Boolean) {
        // The display setting "hide sliders" keeps them hidden.
        val showSeekBars = isShown && !viewModel.currentState().settings.isHideSliders
        if (barIcon.isGone && showSeekBars) {
            barIcon.startAnimation(slideStartIn)
            barIcon.visibility = View.VISIBLE
            barCon.startAnimation(slideEndIn)
            barCon.visibility = View.VISIBLE
        }
        if (barIcon.isVisible && !showSeekBars) {
            barIcon.startAnimation(slideStartOut)
            barIcon.visibility = View.GONE
            barCon.startAnimation(slideEndOut)
            barCon.visibility = View.GONE
        }
    }

    /** Set once the bars show the stored brightness and zoom; a new view sets them again. */
    private var isProgressRestored = false

    /**
     * Resetting the flag makes the next render push the stored values into the bars of this view.
     */
    private fun initCamera() {
        // The bars take the stored brightness and zoom at the first render, once their listeners
        // apply them to the preview.
        isProgressRestored = false
    }

    private fun setupClickListeners() {
        // Tapping the frames button in FRAME mode asks for DEFAULT, because pushMode turns the
        // current mode into DEFAULT; while paused runAction shows a hint instead.
        iv_frames.setOnClickListener {
            runAction {
                startViewAnimation(it)
                pushMode(MirrorMode.FRAME)
            }
        }
        // A tap on the preview only leaves frame mode; in any other mode it does nothing.
        previewView.setOnClickListener {
            if (mode == MirrorMode.FRAME) pushMode(MirrorMode.DEFAULT)
        }
        // A swipe across the preview changes the frame; ignored while paused.
        previewView.setOnTouchListener(GestureTouchListener(this, 0, GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Mostly vertical flings return false and are not consumed; a leftward fling (negative
            // velocityX) moves to the next frame, a rightward one to the previous frame.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (abs(velocityX) <= abs(velocityY)) return false
                if (velocityX < 0) framesAdapter.selectNextFrame() else framesAdapter.selectPreviousFrame()
                return true
            }
        })))
        iv_youtube.setOnClickListener(ClickHandler(this, 3))
        tutorial_view.setOnClickListener {
            // The tutorial counts as shown once it is dismissed.
            tutorial_view.visibility = View.GONE
            // Forwarded to the view model, which owns whether the tutorial shows again.
            sendAction(MirrorAction.TutorialShown)
        }
    }

    private fun animateFrameList(showFrames: Boolean) {
        // The icon shows the selected drawable only while the strip is open.
        iv_frames.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    if (showFrames) R.drawable.ic_frames_selected else R.drawable.ic_frames_unselected
                )
            }
        )
        rv_frames.apply {
            if (showFrames) {
                viewModel.logEvent(AnalyticsEvent.SELECT_FRAME_SHOW)
                startAnimation(slideBottomUp)
                visibility = View.VISIBLE
            } else {
                viewModel.logEvent(AnalyticsEvent.SELECT_FRAME_HIDE)
                startAnimation(slideBottomDown)
                visibility = View.GONE
            }
        }
        // Seek bars stay hidden when leaving frame mode with the whole panel already hidden
        if (mode != MirrorMode.FRAME || !(barIcon.isGone && lamp_console.isGone)) {
            // mode still holds the previous mode here, since setMode assigns it after applyMode:
            // entering FRAME from DEFAULT hides the bars, and leaving FRAME shows them only if the
            // bars or the console are still visible.
            animateSeekBars(!showFrames)
        }
    }

    /**
     * The animation starts before the visibility changes, and the visibility is set either way.
     */
    private fun fadeView(view: View, isShown: Boolean) {
        if (isShown)
            view.startAnimation(fadeIn)
        else
            view.startAnimation(fadeOut)
        view.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    private fun renderFrame(state: MirrorState) {
        // A selectedFrameId that matches no frame gives a null path and clears the overlay.
        val path = state.frames.firstOrNull { it.id == state.selectedFrameId }?.path
        // Glide is called only when the path changes, so renders with the same frame do not reload
        // the image.
        if (path != currentFramePath) {
            currentFramePath = path
            if (path == null) frame.setImageDrawable(null)
            else Glide.with(this).load(path).into(frame)
        }
    }

    /** Tiles are 2:3 and as high as the strip; the selected tile follows the stored frame. */
    private fun setupFrames() {
        // Width is the strip height divided by 1.5; a strip 300 px high gives tiles 200 px wide.
        framesAdapter = FramesAdapter((rv_frames.layoutParams.height / 1.5f).toInt())
        rv_frames.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_frames.adapter = framesAdapter
        // Selection keys are frame ids as Long, and FrameSelectionPredicate decides which tiles
        // may be selected.
        framesAdapter.selectionTracker = SelectionTracker.Builder(
            "frames", rv_frames, ItemIdKeyProvider(framesAdapter), FrameKeyProvider(rv_frames),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(FrameSelectionPredicate()).build().apply {
            addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onItemStateChanged(key: Long, selected: Boolean) {
                    // render marks the stored frame on every state, which calls this observer
                    // again; the check against the stored id stops that from sending the same
                    // selection back.
                    if (selected && key.toInt() != viewModel.currentState().selectedFrameId) onFrameSelected(key.toInt())
                }
            })
        }
    }

    /** The display settings last applied to this view; null for a new view. */
    private var shownSettings: SettingsDisplayable? = null

    /** Set once this view was minimized for "start minimized". */
    private var isMinimizeApplied = false

    /** Keep screen on, hide sliders and start minimized, as the settings screen saved them. */
    private fun applySettings(settings: SettingsDisplayable) {
        // Recorded first so render calls this again only when the settings differ from the ones
        // applied.
        shownSettings = settings
        binding.root.keepScreenOn = settings.isKeepScreenOn
        // Shows the bars only when the console is visible and the frame strip is not, and
        // animateSeekBars applies "hide sliders" on top of that.
        animateSeekBars(lamp_console.isVisible && mode != MirrorMode.FRAME)
        // The mirror opens with its panel hidden, as the panel button hides it.
        if (settings.isStartInMinimizeMode && !isMinimizeApplied) {
            // Runs once per view, since setupViews clears the flag; performClick goes through the
            // panel listener, so the icon, the animations and the log event match a real tap.
            isMinimizeApplied = true
            if (lamp_console.isVisible) iv_panel.performClick()
        }
    }

    private fun setupPanelToggle() {
        iv_panel.setOnClickListener { view ->
            iv_panel.startAnimation(clickAnimation)
            toggleTopPanel()
            // The branch is chosen by the console's visibility before this click, so the icon and
            // the console switch together.
            if (lamp_console.isVisible) {
                viewModel.logEvent(AnalyticsEvent.PANEL_HIDE)
                iv_panel.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_show) })
                lamp_console.startAnimation(slideBottomDown)
                lamp_console.visibility = View.GONE
                // In FRAME mode, hiding the panel also asks for DEFAULT; the render that follows
                // keeps the bars hidden because the console is already gone.
                if (mode == MirrorMode.FRAME) {
                    pushMode(MirrorMode.DEFAULT)
                } else {
                    animateSeekBars(false)
                }
            } else {
                iv_panel.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_hide) })
                lamp_console.startAnimation(slideBottomUp)
                lamp_console.visibility = View.VISIBLE
                animateSeekBars(true)
            }
        }
    }

    private fun observeLamp() {
        // The lamp tap is logged even while paused, although runAction then shows the unpause hint
        // instead.
        iv_lamp.setOnClickListener { view ->
            viewModel.logEvent(AnalyticsEvent.LAMP)
            runAction {
                view.startAnimation(clickAnimation)
                // The lamp opens without the dialog when the unlock date is reached or the user is
                // premium; the view model applies that rule.
                pushMode(MirrorMode.LAMP)
            }
        }
    }

    /**
     * Lamp on fades in lampView and fades out the frame overlay; lamp off does the reverse.
     */
    private fun updateLampIcon(isPressed: Boolean) {
        iv_lamp.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    if (isPressed) R.drawable.ic_lamp_selected else R.drawable.ic_lamp_unselected
                )
            }
        )
        fadeView(lampView, isPressed)
        fadeView(frame, !isPressed)
    }

    /**
     * The pause and lamp listeners are separate so only the lamp and frames buttons go through
     * runAction.
     */
    private fun setupListeners() {
        setupPanelToggle()
        setupClickListeners()
        setupPauseButton()
        observeLamp()
    }

    /**
     * Not wrapped in runAction, so a tap while paused asks for DEFAULT and ends the pause.
     */
    private fun setupPauseButton() {
        iv_pause.setOnClickListener {
            viewModel.logEvent(AnalyticsEvent.PAUSE)
            startViewAnimation(it)
            pushMode(MirrorMode.PAUSE)
        }
    }

    private fun updatePauseIcon(isPressed: Boolean) {
        iv_pause.setImageDrawable(
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    if (isPressed) R.drawable.ic_pause_selected else R.drawable.ic_pause_unselected
                )
            }
        )
        // Freezing the image is done by unbinding the preview; un-pressing binds it again.
        if (isPressed) {
            // camera stays non-null after this unbind, which is how un-pressing knows to rebind.
            if (camera != null) context?.let { unbindCamera(it) }
        } else if (camera != null) {
            // startCamera rebinds through bindPreview, which applies the stored zoom again.
            startCamera()
        }
        // The bars are disabled while paused and enabled again on any other mode.
        setSeekBarsEnabled(!isPressed)
    }

    /**
     * get() blocks until the provider is ready; any failure is only printed.
     */
    private fun unbindCamera(context: Context) {
        try {
            ProcessCameraProvider.getInstance(context).get().unbindAll()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Hidden for premium users; otherwise a sale sets the percent and starts the sale animation,
     * and no sale clears both. render passes null for the percent.
     */
    private fun updatePremiumIcon(isPremium: Boolean, isOnSale: Boolean, value: Int?) {
        iv_premium.isGone = isPremium
        if (!isPremium) {
            iv_premium.setSale(isOnSale)
            if (isOnSale) {
                iv_premium.percent = value
                iv_premium.startAnimation(saleIconAnimation)
            } else {
                iv_premium.percent = PremiumIconWidget.NULL_VALUE
                iv_premium.clearAnimation()
            }
        }
    }

    private fun setupSeekBars() {
        barIcon.onSeekBarListener = object : OnProgressChangeListener {
            override fun onProgressChanged(value: Int) {
                // Callbacks that arrive without a view are dropped, since the overlays and bars
                // belong to it.
                view?.run {
                    // The overlays change at once, while the view model only records the new
                    // value.
                    updateBrightness(value.toDouble())
                    sendAction(MirrorAction.BrightnessProgressChanged(value))
                }
            }
        }
        barCon.onSeekBarListener = object : OnProgressChangeListener {
            override fun onProgressChanged(value: Int) {
                view?.run {
                    // With a maximum of 100, a value of 40 gives linear zoom 0.4; camera is null
                    // while unbound, so only the stored value changes then.
                    barConProgress = value
                    camera?.cameraControl?.setLinearZoom(value / barCon.max.toFloat())
                    sendAction(MirrorAction.ZoomProgressChanged(value))
                }
            }
        }
    }

    /**
     * Above 50 the bright overlay shows: 75 gives (75-50)*2 = 50, so alpha 0.5. Below 50 the dark
     * overlay shows: 25 gives (100-25-51)*2 = 48, so 0.48. At exactly 50 the bright alpha is 0, so
     * neither shows. toInt cuts the value before the division, so alpha moves in steps of 0.01.
     */
    private fun updateBrightness(brightness: Double) {
        if (brightness >= 50) {
            val value = ((brightness - 50) * 2).toInt().toFloat() / 100.toFloat()
            brightLevel.alpha = value
            darkLevel.alpha = 0f
        } else {
            val value = ((100 - brightness - 51) * 2).toInt().toFloat() / 100f
            darkLevel.alpha = value
            brightLevel.alpha = 0f
        }
    }

    /**
     * Modes other than LAMP, PAUSE and FRAME, DEFAULT among them, change no view.
     */
    private fun applyMode(targetMode: MirrorMode, isPressed: Boolean) {
        when (targetMode) {
            MirrorMode.LAMP -> updateLampIcon(isPressed)
            MirrorMode.PAUSE -> updatePauseIcon(isPressed)
            MirrorMode.FRAME -> animateFrameList(isPressed)
            else -> {
            }
        }
    }

    private fun setupCaptureButton() {
        iv_capture.setOnClickListener(ClickDispatcher(this, 1))
    }

    /**
     * The menu goes through runAction and is blocked while paused; the premium icon navigates in
     * any mode.
     */
    private fun setupPremiumAndAds() {
        iv_menu.setOnClickListener { view ->
            runAction {
                navigate(R.id.action_mirror_fragment_to_menu_fragment)
            }
        }

        iv_premium.setOnClickListener { view ->
            viewModel.logEvent(AnalyticsEvent.PREMIUM_MAIN)
            navigate(R.id.action_mirror_fragment_to_sale_fragment)
        }

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed,
        // and each purchase status is forwarded as SetNoAdsActive.
        viewLifecycleOwner.lifecycleScope.launch {
            PremiumHelper.getInstance().purchaseStatus.collect { isPremium ->
                sendAction(MirrorAction.SetNoAdsActive(isPremium))
            }
        }
    }

    /**
     * The message is dropped when there is no context or the holder view is absent.
     */
    private fun showSnackbar(message: String) {
        context?.let {
            cl_snackbar_holder?.let { view ->
                it.showSnackbar(view, message, R.id.lamp_console)
            }
        }
    }

    private fun startViewAnimation(
        view: View, animation: Animation = clickAnimation
    ) {
        view.startAnimation(animation)
    }

    /**
     * Does not change mode; the view model's new state reaches render, which applies it.
     */
    private fun pushMode(newMode: MirrorMode) {
        sendAction(MirrorAction.SetPanelState(resolveMode(newMode)))
    }

    /**
     * Asking for the current mode toggles it off: with mode LAMP, a lamp tap gives DEFAULT; with
     * mode FRAME, it gives LAMP.
     */
    private fun resolveMode(targetMode: MirrorMode): MirrorMode {
        return if (mode == targetMode) MirrorMode.DEFAULT else targetMode
    }

    override fun onResume() {
        super.onResume()
        // Binds the camera again when the permission is granted, since onPause unbinds it.
        requestCameraPermission()
        // Leaving pause here keeps the mirror from coming back frozen.
        if (mode == MirrorMode.PAUSE) sendAction(MirrorAction.SetPanelState(MirrorMode.DEFAULT))
    }

    /**
     * A new view reuses this fragment, so the per-view flags are cleared before listeners and the
     * frame adapter are set up.
     */
    override fun setupViews() {
        shownSettings = null
        isMinimizeApplied = false
        setupPremiumAndAds()
        loadAnimations()
        setupCaptureButton()
        setupListeners()
        initCamera()
        setupSeekBars()
        setupFrames()
    }

    /** Mode changes drive views whose listeners are already set. */
    override fun render(state: MirrorState) {
        // Only a change of mode touches the mode views, so other state changes replay no
        // animations.
        if (state.panelState.mirrorMode != mode) setMode(state.panelState.mirrorMode)
        if (!isProgressRestored) {
            isProgressRestored = true
            barIcon.setProgress(state.brightnessProgress)
            barCon.setProgress(state.zoomProgress.toInt())
        }
        if (state.settings != shownSettings) applySettings(state.settings)
        renderFrame(state)
        framesAdapter.submitList(state.frames)
        // A refused (locked) frame gives the mark back to the stored one.
        framesAdapter.selectionTracker?.select(state.selectedFrameId.toLong())
        // The pair is compared so the icon and its sale animation are updated only when premium or
        // sale status changes.
        if (premiumIconState != state.isUserPremium to state.saleInfo.isSaleTime) {
            premiumIconState = state.isUserPremium to state.saleInfo.isSaleTime
            updatePremiumIcon(state.isUserPremium, state.saleInfo.isSaleTime, null)
        }
        tutorial_view.isVisible = state.showFirstOpenFragment
        setProgressVisible(state.isLoading)
        // The dismiss action is sent before the dialog opens, so that the next state no longer
        // asks for it.
        if (state.showPremiumFragment) {
            // The lamp or a locked frame asked for premium.
            sendAction(MirrorAction.DismissAction)
            // A null rewardedFrame means the lamp asked, which picks the lamp dialog.
            showPremiumDialog(viewModel.rewardedFrame)
        }
    }

    /**
     * The premium-feature dialog of a locked [frame], or of the lamp when no frame asked: a
     * watched ad unlocks it, no ad shows a hint; the lamp's dialog also sells premium.
     */
    private fun showPremiumDialog(frame: Frame?) {
        // Both dialogs use this callback when no ad is available.
        val onAdFailed = { showSnackbar(getString(R.string.check_internet_connection)) }
        val dialog = if (frame != null) {
            FrameDialog.newInstance({
                sendAction(MirrorAction.UnlockFrameAdWatched(frame))
            }, onAdFailed, {
                viewModel.logEvent(AnalyticsEvent.REWARD_AD_FRAME)
            })
        } else {
            LampDialog.newInstance({
                // The lamp sends the same unlock action with null as the frame.
                sendAction(MirrorAction.UnlockFrameAdWatched(null))
            }, onAdFailed, {
                viewModel.logEvent(AnalyticsEvent.REWARD_AD_LAMP)
            }, {
                viewModel.logEvent(AnalyticsEvent.PREMIUM_REWARD_ADS)
                // Starts the purchase flow from the lamp dialog's premium choice when an activity
                // is attached.
                activity?.let { PaymentLauncher.launch(Billing(it.packageName), it) }
            })
        }
        // Shown in the child fragment manager, so it belongs to this fragment.
        dialog.show(childFragmentManager, "premiumFrameDialog")
    }

    override fun onPause() {
        // camera is set to null after unbinding so a pause change while stopped does not call
        // startCamera.
        if (camera != null) context?.let { unbindCamera(it) }
        camera = null
        super.onPause()
    }

    private fun hasCamera(ctx: Context): Boolean {
        // Only the front camera is checked; without it startCamera binds nothing.
        return ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
    }

    private fun requestCameraPermission() {
        activity?.run {
            // Without the permission this call asks for it, with request code 1, and does not
            // start the camera; with it, the camera starts at once.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA), 1
                )
            } else {
                startCamera()
            }
        }
    }

    /** The photo folder is the app's own, so no storage permission is asked for. */
    fun checkStorageAndCapture() {
        val capture = captureUseCase
        // captureUseCase is null until the first successful bindPreview.
        if (capture == null) {
            showMessage(getString(R.string.error_camera_setup))
            return
        }
        // Hidden again by onPhotoCaptured on success or by showMessage on failure.
        setProgressVisible(true)
        capture.takePicture(ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // The bitmap is made before close, because the image's buffers are released when
                // it closes.
                val bitmap = image.toBitmap()
                image.close()
                // The view model saves the bitmap and then calls back with the saved path.
                viewModel.savePhoto(bitmap) { onPhotoCaptured(bitmap, it) }
            }

            override fun onError(exception: ImageCaptureException) {
                showMessage(getString(R.string.something_wrong))
            }
        })
    }

    /**
     * The bitmap is recycled only after the save callback, and only if it is not already recycled.
     */
    fun onPhotoCaptured(bitmap: Bitmap, absolutePath: String) {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        showSnackbar(getString(R.string.photo_saved))
        setProgressVisible(false)
    }

    /**
     * Errors also hide the progress so a failed capture does not leave it spinning.
     */
    fun showMessage(message: String) {
        showSnackbar(message)
        setProgressVisible(false)
    }

    /**
     * While paused, the action is replaced by a hint to unpause.
     */
    fun runAction(action: () -> Unit) {
        if (mode == MirrorMode.PAUSE) showSnackbar(getString(R.string.click_unpause))
        else action()
    }

    /** Takes a photo through [action] unless the mirror is paused. */
    fun handlePhotoCapture(action: () -> Unit) = runAction(action)

    /** Actions for the screen itself are handled here; the others go to the view model. */
    fun handleAction(action: MirrorAction) {
        // Only ShowSnackbar and ShowError are handled in the fragment; every other action goes to
        // the view model.
        when (action) {
            is MirrorAction.ShowSnackbar -> showSnackbar(action.message)
            is MirrorAction.ShowError -> showMessage(action.message)
            else -> viewModel.sendEvent(action)
        }
    }

    /**
     * The frame is shown even when it is locked. The selected frame changes only once it is
     * unlocked or bought.
     */
    fun onFrameSelected(frameId: Int) {
        // The view model applies the change; a locked frame makes render return the selection to
        // the stored frame.
        viewModel.logEvent(AnalyticsEvent.FRAME_CHANGE)
        sendAction(MirrorAction.SelectedFrameChanged(frameId))
    }

    /**
     * Same routing as sendAction.
     */
    fun dispatchAction(action: MirrorAction) = handleAction(action)

    /**
     * Every action from the fragment's own views goes through handleAction.
     */
    fun sendAction(action: MirrorAction) = handleAction(action)
}
