/*
 * Draws a clickable column with an icon on a circular background and an optional one-line label
 * below it. The selected and enabled flags pick the icon resource and the label color and weight.
 * The clickable and the press reader share one interaction source. A press sets a local latch that
 * sends an animated circle color toward the ripple color. When an animation settles, its listener
 * clears the latch and stores the color it reached, which the release check reads. The built-in
 * indication is turned off, so this animated circle is the only visual press feedback.
 */
package app.filters.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weldevo.bestmirror.R
import theme.AppFontFamily
import theme.LocalTextSizes

/**
 * Extra width in dp added to the label's incoming max width, so the label can be one dp wider than
 * its box.
 */
const val OutlineWidth = 1f

const val IndicatorSize = 32f

@Composable
@Suppress("LongMethod")
fun SelectableChip(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = NoOpAction.Instance,
    @DrawableRes iconResEnabled: Int = 0,
    @DrawableRes iconResSelected: Int = 0,
    @DrawableRes iconResIdle: Int = 0,
    @StringRes labelRes: Int = 0,
    selected: Boolean = false,
    enabled: Boolean = true,
) {
    // Selected is checked first, so a selected chip that is also disabled still uses the selected
    // icon and bold background-colored label, though clicks are off.
    var labelWeight = FontWeight.Normal
    val labelColor: Color
    val iconRes: Int
    when (selected) {
        true -> {
            labelColor = MaterialTheme.colors.background
            labelWeight = FontWeight.Bold
            iconRes = iconResSelected
        }
        else -> {
            if (enabled) {
                labelColor = Color.White
                iconRes = iconResEnabled
            } else {
                labelColor = colorResource(R.color.white_inactive)
                iconRes = iconResIdle
            }
        }
    }

    // Remembered so the clickable and collectIsPressedAsState keep observing the same source
    // across recompositions.
    val indicationSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .clickable(
                indication = null,
                interactionSource = indicationSource,
                enabled = enabled,
                onClick = onClick,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // rippleColor starts transparent and afterwards holds whichever color the last finished
        // animation reached.
        var isPressed by remember { mutableStateOf(false) }
        var rippleColor by remember { mutableStateOf(Color.Transparent) }

        // Latch the press; it is cleared again once the color animation finishes.
        val pressedState by indicationSource.collectIsPressedAsState()
        // Release clears the latch only once rippleColor is non-transparent, so on a quick first
        // tap the circle still fades fully in to the ripple color and only then fades back out.
        if (pressedState && !isPressed) {
            isPressed = true
        } else if (!pressedState && rippleColor != Color.Transparent) {
            isPressed = false
        }

        val targetColor = when (isPressed) {
            true -> colorResource(R.color.icon_ripple)
            else -> Color.Transparent
        }

        // finishedListener runs after both the fade-in and the fade-out, each time clearing the
        // latch and recording the settled color.
        val animatedColor by animateColorAsState(
            targetValue = targetColor,
            finishedListener = { color ->
                isPressed = false
                rippleColor = color
            },
        )

        Box(
            modifier = Modifier
                .background(animatedColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize(),
            )
        }

        // Zero, the default, means no label is drawn.
        if (labelRes != 0) {
            BoxWithConstraints {
                // One line with an ellipsis; for a 48dp max width the text gets 49dp.
                Text(
                    text = stringResource(id = labelRes),
                    modifier = Modifier
                        .width(maxWidth + OutlineWidth.dp),
                    color = labelColor,
                    fontSize = LocalTextSizes.current.labelSize,
                    fontWeight = labelWeight,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
