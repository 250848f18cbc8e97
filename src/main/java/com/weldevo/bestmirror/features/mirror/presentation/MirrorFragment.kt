package com.weldevo.bestmirror.view.mirror

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.view.BaseFragment
import com.weldevo.bestmirror.analytics.AnalyticsEvent
import com.weldevo.bestmirror.dialog.FrameDialog
import com.weldevo.bestmirror.dialog.LampDialog
import com.weldevo.bestmirror.extensions.show
import com.weldevo.bestmirror.extensions.sku
import com.weldevo.bestmirror.model.Frame
import com.weldevo.bestmirror.recycler.PhotoDiffCallback
import com.weldevo.bestmirror.widget.camera.PhotoSaver
import com.weldevo.bestmirror.widget.premium.PremiumIconWidget
import com.weldevo.bestmirror.widget.seekbar.OnProgressChangeListener
import kotlinx.android.synthetic.main.fragment_mirror.*
import library.core.extensions.combine
import library.core.extensions.navigate
import library.core.extensions.observeData
import library.core.monetization.billing.purchase.launch

class MirrorFragment : BaseFragment(), PhotoSaver, FrameAdapter.OnFrameSelectedListener {

    private lateinit var clickAnimation: Animation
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

    override val layoutId: Int = R.layout.fragment_mirror
    private val viewModel by viewModels<MirrorViewModel>()

    private var loadingFlag = false
    private var frameFlag = false
    private var premiumFlag = false
    /**
     * One adapter lives for the whole fragment instance and is reattached to rv_frames on each new
     * view.
     */
    private var frameAdapter = FrameAdapter(PhotoDiffCallback(), this)

    private var mode = MirrorMode.DEFAULT
    /**
     * Used for captures until selectedFrame first emits.
     */
    private var currentFrame: Frame = Frame.value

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

    private fun showSaleScreen(isBought: Boolean, isPremium: Boolean, isOnSale: Boolean) {
        if (isOnSale && isPremium && !isBought) {
            navigate(
                findNavController(), R.id.action_mirror_fragment_to_sale_fragment
            )
        }
    }

    private fun observeFrameFlag() {
        viewModel.isBought.observeData(viewLifecycleOwner) { frameFlag = it }
    }

    private fun observeMode() {
        viewModel.fragmentState.observeData(viewLifecycleOwner) { setMode(it) }
    }

    private fun startCamera() {
        context?.let {
            if (hasCamera(it)) {
                try {
                    camera.openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    camera.startPreview()
                    // The zoom bar's range follows the opened camera and is only set once the
                    // camera starts.
                    barCon.setMax(camera.getMaxZoom())
                } catch (exception: RuntimeException) {
                    exception.printStackTrace()
                }
            }
        }
    }

    private fun setSeekBarsEnabled(isEnabled: Boolean) {
        barIcon.setEnabledClick(isEnabled)
        barCon.setEnabledClick(isEnabled)
    }

    private fun setProgressVisible(isVisible: Boolean) {
        va_progress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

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
     * Un-press the old mode before pressing the new one, and assign mode last, because
     * animateFrameList reads the old value to decide about the seek bars. If newMode equals mode,
     * the mode is un-pressed and then pressed again.
     */
    private fun setMode(newMode: MirrorMode) {
        applyMode(mode, false)
        applyMode(newMode, true)
        mode = newMode
    }

    private fun animateSeekBars(showSeekBars: Boolean) {
        // Guarded on barIcon's state so repeated calls do not restart the animations. barCon is
        // assumed to match barIcon.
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

    private fun initCamera() {
        camera.setActivity(activity)
        // Brightness starts at 50.
        barIcon.setProgress(50)
    }

    private fun setupClickListeners() {
        iv_frames.setOnClickListener {
            runOrPromptUnpause {
                startViewAnimation(it)
                pushMode(MirrorMode.FRAME)
            }
        }
        camera.setOnClickListener {
            // A tap on the preview only leaves FRAME mode and does nothing in other modes.
            if (mode == MirrorMode.FRAME) pushMode(MirrorMode.DEFAULT)
        }
    }

    private fun animateFrameList(showFrames: Boolean) {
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
            animateSeekBars(!showFrames)
        }
    }

    private fun fadeView(view: View, isShown: Boolean) {
        if (isShown)
            view.startAnimation(fadeIn)
        else
            view.startAnimation(fadeOut)
        view.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    private fun observeFrames() {
        viewModel.selectedFrame.observeData(viewLifecycleOwner) { model ->
            currentFrame = model
            context?.let { t ->
                Glide.with(t).load(model.imageUrl()).into(frame)
            }
        }
        rv_frames.adapter = frameAdapter
        viewModel.frames.observeData(viewLifecycleOwner) {
            frameAdapter.submitList(it)
        }
    }

    private fun setupPanelToggle() {
        iv_panel.setOnClickListener { view ->
            iv_panel.startAnimation(clickAnimation)
            // ll_lamp flips on its own visibility, while the branch below reads lamp_console, so
            // the two are expected to stay in step.
            toggleTopPanel()
            if (lamp_console.isVisible) {
                viewModel.logEvent(AnalyticsEvent.PANEL_HIDE)
                iv_panel.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_show) })
                lamp_console.startAnimation(slideBottomDown)
                // lamp_console must be GONE before FRAME is left, so animateFrameList sees the
                // whole panel hidden and keeps the seek bars hidden.
                lamp_console.visibility = View.GONE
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
        viewModel.isUnlockDateReached.observeData(viewLifecycleOwner) { loadingFlag = it }
        iv_lamp.setOnClickListener { view ->
            viewModel.logEvent(AnalyticsEvent.LAMP)
            runOrPromptUnpause {
                view.startAnimation(clickAnimation)
                // The lamp opens without the dialog when the unlock date is reached or the user is
                // premium.
                if (loadingFlag || premiumFlag) pushMode(MirrorMode.LAMP)
                else LampDialog.newInstance(
                    {
                        viewModel.updateLampUnlockDate()
                        // Sets LAMP directly rather than through pushMode, so it is never turned
                        // into DEFAULT.
                        viewModel.setFragmentState(MirrorMode.LAMP)
                    },
                    {
                        showSnackbar(getString(R.string.check_internet_connection))
                    },
                    {
                        viewModel.logEvent(AnalyticsEvent.REWARD_AD_LAMP)
                    },
                    {
                        viewModel.logEvent(AnalyticsEvent.PREMIUM_REWARD_ADS)
                        activity?.let { launch(billing, it) }
                    }
                ).show(childFragmentManager, "premiumFrameDialog")
            }
        }
    }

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

    private fun setupListeners() {
        setupPanelToggle()
        setupClickListeners()
        setupPauseButton()
        observeLamp()
    }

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
        // togglePreview flips the preview state, so every press must be matched by an un-press.
        camera.togglePreview()
        // Brightness and zoom cannot be changed while paused.
        setSeekBarsEnabled(!isPressed)
    }

    private fun updatePremiumIcon(isPremium: Boolean, isOnSale: Boolean, value: Int?) {
        // The icon is hidden for premium users. Otherwise it shows the sale badge and percent, or
        // nullValue with no animation.
        iv_premium.isGone = isPremium
        if (!isPremium) {
            iv_premium.setSale(isOnSale)
            if (isOnSale) {
                iv_premium.setPercent(value)
                iv_premium.startAnimation(saleIconAnimation)
            } else {
                iv_premium.setPercent(PremiumIconWidget.nullValue)
                iv_premium.clearAnimation()
            }
        }
    }

    private fun setupSeekBars() {
        barIcon.setOnSeekBarListener(object : OnProgressChangeListener {
            override fun onProgressChanged(value: Int) {
                // Progress changes are ignored when the fragment has no view.
                view?.run {
                    camera.updateBrightness(value.toDouble(), brightLevel, darkLevel)
                }
            }
        })
        barCon.setOnSeekBarListener(object : OnProgressChangeListener {
            override fun onProgressChanged(value: Int) {
                view?.run {
                    camera.setZoom(value)
                }
            }
        })
    }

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
        iv_capture.setOnClickListener { view ->
            viewModel.logEvent(AnalyticsEvent.TAKE_A_PHOTO)
            runOrPromptUnpause {
                view.startAnimation(clickAnimation)
                checkStorageAndCapture()
            }
        }
    }

    private fun setupPremiumAndAds() {
        iv_menu.setOnClickListener { view ->
            billing.ads().confirm(false) {
                runOrPromptUnpause {
                    navigate(
                        findNavController(), R.id.action_mirror_fragment_to_menu_fragment
                    )
                }
            }
        }

        iv_premium.setOnClickListener { view ->
            viewModel.logEvent(AnalyticsEvent.PREMIUM_MAIN)
            activity?.let { launch(billing, it) }
        }

        billing.purchaseStatus().asLiveData().observeData(viewLifecycleOwner) { isPremium ->
            premiumFlag = isPremium
            combine(
                billing.sku(".noads"), billing.sku(".noads_info")
            ).observeData(viewLifecycleOwner) {
                val isOnSale = billing.isOnSale(it.first, it.second)
                val value = viewModel.calculateDiscountPercent(it.first, it.second)
                updatePremiumIcon(isPremium, isOnSale, value)
                viewModel.isPremium.observeData(viewLifecycleOwner) {
                    // The purchase status is passed as isBought and viewModel.isPremium as
                    // isPremium. The sale screen opens only when on sale, isPremium is true and
                    // nothing is bought.
                    showSaleScreen(isPremium, it, isOnSale)
                }
            }
        }
    }

    private fun showSnackbar(message: String) {
        context?.let {
            cl_snackbar_holder?.let { view ->
                show(it, view, message)
            }
        }
    }

    private fun startViewAnimation(
        view: View, animation: Animation = clickAnimation
    ) {
        view.startAnimation(animation)
    }

    private fun pushMode(newMode: MirrorMode) {
        viewModel.setFragmentState(resolveMode(newMode))
    }

    /**
     * Pushing the mode that is already active returns to DEFAULT, so each button toggles. For
     * example, with mode FRAME, a tap on frames yields DEFAULT.
     */
    private fun resolveMode(targetMode: MirrorMode): MirrorMode {
        return if (mode == targetMode) MirrorMode.DEFAULT else targetMode
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Without permission the camera is not started here, only requested
        // with code 1.
        requestCameraPermission()
        // A paused state is not kept across pause and resume. Pushing DEFAULT runs the un-press of
        // PAUSE.
        if (mode == MirrorMode.PAUSE) viewModel.setFragmentState(MirrorMode.DEFAULT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPremiumAndAds()
        // This must run before any click handler can start one of the lateinit animations.
        loadAnimations()
        observeFrameFlag()
        setupCaptureButton()
        observeFrames()
        setupListeners()
        initCamera()
        setupSeekBars()
        // Registered last, so mode changes drive views whose listeners are already set.
        observeMode()
    }

    override fun onPause() {
        // The camera is released before the fragment finishes pausing.
        camera.releaseCamera()
        super.onPause()
    }

    private fun hasCamera(ctx: Context): Boolean {
        return ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    private fun requestCameraPermission() {
        activity?.run {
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

    private fun checkStorageAndCapture() {
        activity?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The capture is not retried after this request with code 2, so the user must tap
                // again.
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    2
                )
            } else {
                // The progress stays visible until onPhotoCaptured or showMessage hides it.
                setProgressVisible(true)
                // In LAMP mode the frame is faded out, so the photo never includes it there.
                // Otherwise frameFlag, taken from isBought, decides.
                camera.takePhoto(this, currentFrame, if (mode == MirrorMode.LAMP) false else frameFlag)
            }
        }
    }

    override fun onPhotoCaptured(bitmap: Bitmap, absolutePath: String) {
        viewModel.addPhoto(absolutePath)
        camera.startPreview()
        // The bitmap is recycled after its path is stored and must not be used after this call.
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        showSnackbar(getString(R.string.photo_saved))
        setProgressVisible(false)
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
        setProgressVisible(false)
    }

    private fun runOrPromptUnpause(action: () -> Unit) {
        // While paused, wrapped actions only show a hint. The pause button is not wrapped, so it
        // can always unpause.
        if (mode == MirrorMode.PAUSE) showSnackbar(getString(R.string.click_unpause))
        else action()
    }

    override fun onFrameSelected(item: Frame) {
        viewModel.logEvent(AnalyticsEvent.FRAME_CHANGE)
        // The frame is shown even when it is locked. The selected index changes only once it is
        // unlocked or bought.
        viewModel.selectFrame(item)
        if (item.isUnlocked()) {
            viewModel.setSelectedIndex(item.index())
        } else {
            FrameDialog.newInstance({
                viewModel.markFrameBought(item)
                viewModel.setSelectedIndex(item.index())
            }, {
                showSnackbar(getString(R.string.check_internet_connection))
            }, {
                viewModel.logEvent(AnalyticsEvent.REWARD_AD_FRAME)
            }).show(childFragmentManager, "premiumFrameDialog")
        }
    }

    /**
     * DEFAULT has no visual of its own in applyMode. It only undoes the previous mode.
     */
    enum class MirrorMode {
        DEFAULT,
        PAUSE,
        FRAME,
        LAMP
    }

}
