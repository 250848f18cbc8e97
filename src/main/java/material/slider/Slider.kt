package material.slider

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

import kotlin.math.abs

internal val ThumbRadius = 10.dp

internal val MinWidth = 4.dp

/**
 * Slider whose track, ticks and thumb are drawn with the brushes of [interactionSource].
 *
 * @param value current value of the Slider
 * @param onValueChange callback in which value should be updated
 * @param modifier modifiers for the Slider layout
 * @param enabled whether or not component is enabled
 * @param valueRange range of values that Slider value can take
 * @param steps if greater than 0, specifies the amounts of discrete values, evenly distributed
 * across the whole value range. Must not be negative.
 * @param onValueChangeFinished callback to be invoked when value change has ended
 * @param minWidth thickness of the track
 * @param thumbRadius radius of the thumb
 * @param interactionSource [SliderColors] used to draw the track, the ticks and the thumb
 * @param colors optional border drawn around the track
 * @param showValueLabel whether the active track ends at the thumb and tick marks are drawn
 * @param showTicks whether the track reaches out to the outer edge of the thumb
 */
@Composable
internal fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    minWidth: Dp = MinWidth,
    thumbRadius: Dp = ThumbRadius,
    interactionSource: SliderColors = SliderDefaults.colors(),
    colors: BorderStroke? = null,
    showValueLabel: Boolean = true,
    showTicks: Boolean = false
) {
    // The thumb position passed by SliderImpl is dropped here.
    SliderImpl(
        value = value,
        onValueChange = { scaledValue, _ -> onValueChange(scaledValue) },
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        minWidth = minWidth,
        thumbRadius = thumbRadius,
        interactionSource = interactionSource,
        colors = colors,
        showValueLabel = showValueLabel,
        showTicks = showTicks
    )
}

/**
 * Like [Slider], but [onValueChange] also receives the position of the thumb on the track.
 */
@Composable
internal fun SliderImpl(
    value: Float,
    onValueChange: (Float, Offset) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    minWidth: Dp = MinWidth,
    thumbRadius: Dp = ThumbRadius,
    interactionSource: SliderColors = SliderDefaults.colors(),
    colors: BorderStroke? = null,
    showValueLabel: Boolean = true,
    showTicks: Boolean = false,
) {
    // Negative steps throw IllegalArgumentException.
    require(steps >= 0) { "steps should be >= 0" }
    // The gesture blocks restart only when their keys change. This state lets them reach the newest callback.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val onValueChangeFinishedState = rememberUpdatedState(onValueChangeFinished)
    val tickFractions = remember(steps) {
        // Both track ends are included, evenly spaced. For example, steps = 3 gives 0, 0.25, 0.5,
        // 0.75, 1, and steps = 0 gives no ticks.
        if (steps == 0) emptyList() else List(steps + 2) { it.toFloat() / (steps + 1) }
    }

    BoxWithConstraints(
        modifier
            .minimumInteractiveComponentSize()
            .requiredSizeIn(minWidth = ThumbRadius * 2, minHeight = ThumbRadius * 2),
        contentAlignment = Alignment.CenterStart
    ) {
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        val widthPx = constraints.maxWidth.toFloat()
        var minPx: Float
        var maxPx: Float
        // Half of the track height
        var paddingPx: Float
        val thumbPx: Float

        with(LocalDensity.current) {
            thumbPx = thumbRadius.toPx()
            paddingPx = minWidth.toPx() / 2
            // The usable track is inset by the larger of the thumb radius and half the track
            // thickness. At density 1 with a 10dp thumb, a 4dp track and a 200px width, minPx = 10
            // and maxPx = 190.
            minPx = thumbPx.coerceAtLeast(paddingPx)
            maxPx = widthPx - minPx
        }

        fun valueToOffset(userValue: Float): Float {
            val min = valueRange.start
            val max = valueRange.endInclusive
            val amount = calcFraction(min, max, userValue)

            // An amount of 0 lands on minPx and 1 on maxPx. With 10..190, an amount of 0.5 gives
            // 100.
            return amount * maxPx + (1 - amount) * minPx
        }

        fun offsetToValue(offset: Float): Float {
            val a = minPx
            val b = maxPx
            val min = valueRange.start
            val max = valueRange.endInclusive

            val amount = calcFraction(a, b, offset)
            // This is the inverse of valueToOffset: minPx maps to valueRange.start and maxPx to
            // valueRange.endInclusive.
            return amount * max + (1 - amount) * min
        }

        // Drags accumulate here in pixels rather than in the value. So this offset can differ from
        // the value until syncValueToTrack pulls it back.
        val rawOffset = remember { mutableStateOf(valueToOffset(value)) }
        // This moves rawOffset to follow value changes made by the caller.
        syncValueToTrack(::valueToOffset, valueRange, minPx..maxPx, rawOffset, value)

        // A value outside valueRange is clamped for drawing only. The caller's value is left
        // unchanged.
        val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val positionFraction = calcFraction(valueRange.start, valueRange.endInclusive, coercedValue)

        SliderLayout(
            enabled = enabled,
            positionFraction = positionFraction,
            minPx = minPx,
            maxPx = maxPx,
            tickFractions = tickFractions,
            colors = interactionSource,
            trackHeight = minWidth,
            thumbRadius = thumbPx,
            showTicks = showTicks,
            showValueLabel = showValueLabel,
            border = colors,
            modifier = Modifier
                .pointerInput(enabled, minPx, maxPx, isRtl) {
                    if (!enabled) return@pointerInput
                    detectHorizontalDragGestures(
                        onDragEnd = { onValueChangeFinishedState.value?.invoke() },
                        onDragCancel = { onValueChangeFinishedState.value?.invoke() }
                    ) { change, dragAmount ->
                        change.consume()
                        // Offsets are measured from the start side, so in RTL a drag to the right
                        // moves the thumb back toward the start.
                        val newOffset = rawOffset.value + if (isRtl) -dragAmount else dragAmount
                        // The offset always stays within minPx..maxPx.
                        rawOffset.value = newOffset.coerceAtMost(maxPx).coerceAtLeast(minPx)
                        // The latest callback is read at event time, so the gesture blocks keep
                        // working without restarting after onValueChange changes.
                        onValueChangeState.value.invoke(
                            offsetToValue(rawOffset.value),
                            Offset(rawOffset.value, paddingPx)
                        )
                    }
                }
                .pointerInput(enabled, minPx, maxPx, isRtl) {
                    if (!enabled) return@pointerInput
                    // In RTL a tap is mirrored across the track. With minPx 10 and maxPx 190, a
                    // tap at x = 30 puts the thumb at 170.
                    detectTapGestures { position ->
                        rawOffset.value = (if (isRtl) maxPx + minPx - position.x else position.x)
                            .coerceAtMost(maxPx)
                            .coerceAtLeast(minPx)
                        onValueChangeState.value.invoke(
                            offsetToValue(rawOffset.value),
                            Offset(rawOffset.value, paddingPx)
                        )
                        // A tap is a complete change, so the finished callback follows right after
                        // the value update.
                        onValueChangeFinishedState.value?.invoke()
                    }
                }
        )
    }
}

/**
 * Moves [valueState] to the offset of [syncValue] when it is off by more than a thousandth of
 * [valueRange] and still lies inside [trackRange].
 */
@Composable
internal fun syncValueToTrack(
    scaleToOffset: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    trackRange: ClosedFloatingPointRange<Float>,
    valueState: MutableState<Float>,
    syncValue: Float
) {
    // This runs after every successful composition, so the check repeats on each recomposition.
    SideEffect {
        // This is a thousandth of the value span. For example, a range of 0..1 gives 0.001.
        val tolerance = (valueRange.endInclusive - valueRange.start) / 1000
        val newValue = scaleToOffset(syncValue)
        if (abs(newValue - valueState.value) > tolerance) {
            // The offset is replaced only while it still lies inside the track. An offset left
            // outside the current track range is kept as it is.
            if (valueState.value in trackRange) {
                valueState.value = newValue
            }
        }
    }
}

/**
 * Lays out the track and the thumb of the Slider.
 */
@Composable
internal fun SliderLayout(
    enabled: Boolean,
    positionFraction: Float,
    minPx: Float,
    maxPx: Float,
    tickFractions: List<Float>,
    colors: SliderColors,
    trackHeight: Dp,
    thumbRadius: Float,
    showTicks: Boolean,
    showValueLabel: Boolean,
    border: BorderStroke? = null,
    modifier: Modifier,
) {
    val borderBrush = border?.brush
    val density = LocalDensity.current
    val trackHeightPx = with(density) { trackHeight.toPx() }
    val thumbSize = with(density) { (2 * thumbRadius).toDp() }
    val borderWidthPx = if (border != null) with(density) { border.width.toPx() } else 0f

    // Height is capped at the largest of the track thickness, the thumb diameter and MinWidth.
    Box(modifier.heightIn(max = trackHeight.coerceAtLeast(thumbSize).coerceAtLeast(MinWidth))) {
        val positionPx = lerp(minPx, maxPx, positionFraction)
        SliderTrack(
            Modifier.fillMaxSize(),
            positionFraction,
            tickFractions,
            thumbRadius,
            minPx,
            trackHeightPx,
            showTicks,
            colors,
            enabled,
            borderBrush,
            borderWidthPx,
            showValueLabel
        )
        // The thumb is shifted back by its radius so that its centre sits at positionPx.
        SliderThumb(
            Modifier.align(Alignment.CenterStart),
            positionPx - thumbRadius,
            thumbSize,
            colors,
            enabled
        )
    }
}

/**
 * Round thumb of the Slider, shifted horizontally by [offsetPx].
 */
@Composable
internal fun SliderThumb(
    modifier: Modifier,
    offsetPx: Float,
    thumbSize: Dp,
    colors: SliderColors,
    enabled: Boolean
) {
    val thumbColor = colors.thumbColor(enabled).value
    Spacer(
        modifier
            .offset { IntOffset(offsetPx.toInt(), 0) }
            .shadow(1.dp, CircleShape)
            .size(thumbSize)
            .background(thumbColor)
    )
}

/**
 * Track of the Slider with its active part, optional border and tick marks.
 *
 * @param trackStart - horizontal start of the track in pixels
 * @param height - thickness of the track in pixels
 * @param borderBrush - brush of the border around the track, none if null
 * @param borderWidth - width of the border in pixels
 */
@Composable
internal fun SliderTrack(
    modifier: Modifier,
    positionFraction: Float,
    tickFractions: List<Float>,
    thumbRadius: Float,
    trackStart: Float,
    height: Float,
    showTicks: Boolean,
    colors: SliderColors,
    enabled: Boolean,
    borderBrush: Brush?,
    borderWidth: Float,
    showValueLabel: Boolean,
) {
    val activeTrackColor = colors.trackColor(enabled, true).value
    val inactiveTrackColor = colors.trackColor(enabled, false).value
    val inactiveTickColor = colors.tickColor(enabled, false).value
    val activeTickColor = colors.tickColor(enabled, true).value
    val halfHeight = height / 2
    // With showTicks the line starts half a thickness inside the thumb's outer edge, so its round
    // cap reaches that edge. For example, trackStart 10, radius 10 and half height 2 give 2.
    val sliderStart = if (showTicks) trackStart - thumbRadius + halfHeight else trackStart

    Canvas(modifier) {
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val sliderLeft = Offset(sliderStart, center.y)
        // The right end mirrors the left one. It is coerced so it never lies before the start on a
        // narrow canvas.
        val sliderRight = Offset((size.width - sliderStart).coerceAtLeast(sliderStart), center.y)
        val startOffset = if (isRtl) sliderRight else sliderLeft
        val endOffset = if (isRtl) sliderLeft else sliderRight
        // The active part spans positionFraction of the distance from start to end. In RTL this
        // runs right to left.
        val activeEnd = Offset((endOffset.x - startOffset.x) * positionFraction + startOffset.x, center.y)

        drawLine(inactiveTrackColor, startOffset, endOffset, height, StrokeCap.Round)
        // Without showValueLabel the whole track is drawn in the active color.
        drawLine(
            activeTrackColor,
            startOffset,
            if (showValueLabel) activeEnd else endOffset,
            height,
            StrokeCap.Round
        )

        if (borderBrush != null) {
            drawRoundRect(
                brush = borderBrush,
                topLeft = Offset(sliderLeft.x - halfHeight, (size.height - height) / 2),
                size = Size(sliderRight.x - sliderLeft.x + height, height),
                cornerRadius = CornerRadius(halfHeight, halfHeight),
                style = Stroke(width = borderWidth)
            )
        }

        // Tick marks are drawn only when showValueLabel is set, whatever showTicks is.
        if (showValueLabel) {
            // Ticks are split by whether they lie past the thumb. A tick exactly at
            // positionFraction counts as active.
            tickFractions.groupBy { it > positionFraction }.forEach { (outsideFraction, list) ->
                drawPoints(
                    list.map { Offset(lerp(startOffset, endOffset, it).x, center.y) },
                    PointMode.Points,
                    if (outsideFraction) inactiveTickColor else activeTickColor,
                    halfHeight.coerceAtMost(thumbRadius / 2),
                    StrokeCap.Round
                )
            }
        }
    }
}

// Where pos lies between a and b, from 0 to 1; 0 when a and b are equal.
internal fun calcFraction(a: Float, b: Float, pos: Float) =
    (if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)
