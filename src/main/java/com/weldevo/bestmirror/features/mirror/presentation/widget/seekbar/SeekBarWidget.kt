/*
 * A ConstraintLayout widget that pairs a SeekBar with plus and minus icons, and reads max,
 * starting progress and both icons from XML attributes. Every programmatic change goes through
 * setProgress. setProgress clamps the value to minProgress..max and animates the bar from its
 * current position with an ObjectAnimator. Icon clicks add or subtract a fifth of max through the
 * same path. The bar's change callback forwards each progress value, including every animation
 * frame, to onSeekBarListener, and isEnabledClick gates both icon handlers and the bar's own
 * input.
 */
package com.weldevo.bestmirror.features.mirror.presentation.widget.seekbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getResourceIdOrThrow
import com.weldevo.bestmirror.R
import mirror.ui.MultiActionClickListener
import ui.ClickDispatcher

class SeekBarWidget : ConstraintLayout {

    private val seekBar: AppCompatSeekBar
    private val moreIconView: ImageView
    private val lessIconView: ImageView
    /**
     * Loaded once and reused for every press of either icon.
     */
    private val clickAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_click)
    private var clickEnabled = true

    /**
     * Lower clamp bound, and the default progress when the XML attribute is missing; nothing in
     * this class assigns it after initialization.
     */
    private var minProgress: Int = 0

    /**
     * Fallbacks for the moreIcon and lessIcon attributes. They are declared before moreIcon and
     * lessIcon, so they are already set when those initializers read them.
     */
    val defaultMoreIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus)
    val defaultLessIcon = ContextCompat.getDrawable(context, R.drawable.ic_minus)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        val view = LayoutInflater.from(context).inflate(R.layout.seekbar_widget, this, true)

        seekBar = view.findViewById<AppCompatSeekBar>(R.id.seekBar)!!
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and for every frame of animateProgress, because the animator
            // sets progress repeatedly; isTouched is ignored, so the listener cannot tell the two
            // apart.
            override fun onProgressChanged(p0: SeekBar?, prog: Int, isTouched: Boolean) {
                onSeekBarListener?.onProgressChanged(prog)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        moreIconView = view.findViewById<ImageView>(R.id.icon_more)!!
        moreIconView.setOnClickListener(ClickDispatcher(this, 2))

        lessIconView = view.findViewById<ImageView>(R.id.icon_less)!!
        lessIconView.setOnClickListener(MultiActionClickListener(this, 1))

        // Without attrs nothing here runs, so max, moreIcon and lessIcon keep their initial field
        // values without their setters running; the bar's max and the icon images then stay as the
        // layout defines them.
        attrs?.let {

            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SeekBarWidget,
                0,
                0
            )

            resources?.let {

                this.max = typedArray.getInt(
                    R.styleable.SeekBarWidget_max,
                    MAX_LIMIT
                )

                // Applied after max is read, so the value is clamped against the configured max.
                setProgress(
                    typedArray.getInt(
                        R.styleable.SeekBarWidget_progress,
                        minProgress
                    )
                )

                // getResourceIdOrThrow throws when the attribute is not set, and the catch then
                // falls back to the default plus icon; any failure while loading the drawable also
                // ends in that default.
                this.moreIcon = try {
                    ResourcesCompat.getDrawable(
                        resources,
                        typedArray.getResourceIdOrThrow(R.styleable.SeekBarWidget_moreIcon),
                        context.theme
                    )
                } catch (e: Exception) {
                    defaultMoreIcon
                }

                this.lessIcon = try {
                    ResourcesCompat.getDrawable(
                        resources,
                        typedArray.getResourceIdOrThrow(R.styleable.SeekBarWidget_lessIcon),
                        context.theme
                    )
                } catch (e: Exception) {
                    defaultLessIcon
                }
            }

            // Returns the TypedArray to the framework; it must not be read after this.
            typedArray.recycle()
        }
    }

    companion object {
        const val MAX_LIMIT = 100

        const val ANIMATION_DURATION = 400L

        /** A click on the plus or the minus button. */
        @JvmStatic
        fun handleClick(widget: SeekBarWidget, view: View) {
            // Chosen by identity: only moreIconView increases progress, and any other view, even
            // one outside this widget, decreases it.
            if (view === widget.moreIconView) widget.handleMoreClick(view) else widget.handleLessClick(view)
        }
    }

    private fun clampProgress(progress: Int): Int {
        return when {
            // Values above max are pulled down to it; values below
            // minProgress rise to it. With max 100, 110 becomes 100 and -20 becomes 0.
            progress > max -> max
            progress < minProgress -> minProgress
            else -> progress
        }
    }

    private var progressAnimator: ObjectAnimator? = null

    private fun animateProgress(from: Int, to: Int) {
        // Cancelling stops an older animation from writing its values after this one starts.
        progressAnimator?.cancel()
        // The "progress" property is written through the SeekBar's setProgress on each frame; from
        // is the bar's current value, which may itself be mid-animation.
        val animator = ObjectAnimator.ofInt(seekBar, "progress", from, to)
        progressAnimator = animator
        animator.duration = ANIMATION_DURATION
        animator.interpolator = DecelerateInterpolator()
        animator.start()
        seekBar.clearAnimation()
    }

    private fun handleMoreClick(view: View) {
        if (isEnabledClick) {
            view.startAnimation(clickAnimation)
            // seekBar.progress is the value on screen, so a click during an animation steps from
            // the intermediate value rather than the last target; with max 100, clicking plus at
            // 37 on the way from 20 to 40 targets 57.
            val to = seekBar.progress + stepProgress
            setProgress(to)
        }
    }

    private fun handleLessClick(view: View) {
        if (isEnabledClick) {
            view.startAnimation(clickAnimation)
            val to = seekBar.progress - stepProgress
            setProgress(to)
        }
    }

    // One click moves the progress by a fifth of max
    private val stepProgress: Int
        get() = (max * 0.2).toInt()

    /**
     * Turning this off disables the bar itself and makes both icon handlers ignore clicks, though
     * the icons still receive them.
     */
    var isEnabledClick: Boolean
        get() {
            return clickEnabled
        }
        set(value) {
            clickEnabled = value
            seekBar.isEnabled = value
        }

    /**
     * The initializer sets only the field, so seekBar.max matches it only after an assignment,
     * which the constructor makes when attrs are present.
     */
    var max: Int = MAX_LIMIT
        set(value) {
            field = value
            // The bar's own max changes too; clampProgress compares against this max.
            seekBar.max = value
        }

    /**
     * As with max, the initial value skips the setter, so moreIconView shows this drawable only
     * once the property is assigned.
     */
    var moreIcon: Drawable? = defaultMoreIcon
        set(value) {
            field = value
            moreIconView.setImageDrawable(value)
        }

    var lessIcon: Drawable? = defaultLessIcon
        set(value) {
            field = value
            lessIconView.setImageDrawable(value)
        }

    var onSeekBarListener: OnProgressChangeListener? = null

    /**
     * Single entry point for changes: the target is clamped first, so setProgress(150) with max
     * 100 animates from the current value to 100.
     */
    fun setProgress(progress: Int) {
        val clamped = clampProgress(progress)
        animateProgress(seekBar.progress, clamped)
    }
}
