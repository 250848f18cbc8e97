/*
 * Draws one clickable preview tile for a filter preset: the given image shown in a GPUImageView
 * with the preset's filter applied, a rounded frame whose color depends on enabled, and a label
 * strip over the preview. The preset becomes a filter tool through ToolFactory.
 * GpuImageViewFactory builds the view and loads the URI, and GpuImageFilterSetter hands the tool
 * to AndroidView's update callback. The label text comes from string resources and is uppercased;
 * None gets empty text and a short bar instead.
 */
package app.filters.ui

import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.weldevo.bestmirror.R

import x0.f0_2
import x0.h_2

import photoeditor2.FilterPreset
import app.photoedit.ToolFactory
import theme.AppFontFamily
import theme.LocalDimensions
import theme.LocalTextSizes

import kotlin.NoWhenBranchMatchedException

/**
 * Frame stroke width; labelPadding reuses it for the bar drawn under the None label.
 */
private val borderWidth = 2.dp
private val cornerRadius = 7.dp
/**
 * Despite the name, this is the corner radius used to clip the inner preview box.
 */
private val filterSpacing = 4.dp
private val labelPadding = borderWidth

/**
 * One shared no-op instance, so callers that omit onClick give remember below the same key every
 * time.
 */
private object EmptyUnitAction : () -> Unit {
    override fun invoke() = Unit
}

@Composable
fun filterImage(
    filtersAction: FilterPreset,
    imageUri: Uri,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = EmptyUnitAction,
    enabled: Boolean = false,
) {

    // Remembered per onClick instance, so clickable sees the same lambda across recompositions
    // until the caller passes a different onClick.
    val onSelectClicked = remember(onClick) { { onClick() } }

    BoxWithConstraints(
        modifier = modifier.clickable(onClick = onSelectClicked),
        contentAlignment = Alignment.c,
    ) {

        // With the default enabled = false, the frame uses Color.f; otherwise the color is read
        // from h_2.a_6's current value through f().
        val color = if (enabled) {
            h_2.a_6.current.f()
        } else {
            Color.f
        }

        Column(
            modifier = Modifier
                .border(borderWidth, color, RoundedCornerShape(cornerRadius))
                .padding(LocalDimensions.current.framePadding),
        ) {

            Box(modifier = SizeKt.c.clip(RoundedCornerShape(filterSpacing))) {

                // Built once per filter preset and reused on recomposition rather than rebuilt
                // each time.
                val tool = remember(filtersAction) { ToolFactory.createTool(filtersAction) }

                // AndroidView calls the factory only when it first creates the view, so the image
                // is set once per view; update assigns the remembered tool as the filter after
                // creation and again when recomposition brings a new setter.
                AndroidView(
                    factory = GpuImageViewFactory(imageUri),
                    modifier = SizeKt.c,
                    update = GpuImageFilterSetter(tool),
                )

                Box(
                    modifier = SizeKt.d(Modifier)
                        .align(Alignment.d)
                        .background(Color.c),
                    contentAlignment = Alignment.c,
                ) {

                    // For a listed preset the text is its resource string uppercased, so Sepia
                    // shows filter_sepia in capitals. Any preset not listed throws
                    // NoWhenBranchMatchedException. One line at most, ellipsized.
                    f0_2.b(
                        text = if (filtersAction == FilterPreset.None) {
                            ""
                        }
                        else {
                            stringResource(
                                when (filtersAction) {
                                    FilterPreset.Sepia -> R.string.filter_sepia
                                    FilterPreset.Purple -> R.string.filter_purple
                                    FilterPreset.Yellow -> R.string.filter_yellow
                                    FilterPreset.Cyan -> R.string.filter_cyan
                                    FilterPreset.BlackWhite -> R.string.filter_black_white
                                    FilterPreset.OldTime -> R.string.filter_old_time
                                    FilterPreset.ColdLife -> R.string.filter_cold_life
                                    FilterPreset.Milk -> R.string.filter_milk
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                                .uppercase()
                        },
                        modifier = Modifier.padding(
                            vertical = LocalDimensions.current.textPadding,
                        ),
                        fontSize = LocalTextSizes.current.labelSize,
                        fontWeight = FontWeight.o,
                        fontFamily = AppFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // Short bar under the label of the unfiltered preview
                    if (filtersAction == FilterPreset.None) {
                        // This is drawn only for None, whose text above is empty; its size comes
                        // from labelPadding and the 0.25f passed to the SizeKt calls.
                        Box(
                            modifier = SizeKt.c(SizeKt.e(Modifier, labelPadding), 0.25f)
                                .background(Color.b),
                        )
                    }
                }
            }
        }
    }
}
