/*
 * Draws a Tag's name as a single-line label on a rounded, tinted background, in a text color the
 * caller supplies. It is invoked as a composable with a RowScope that it does not use.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import model.Tag

class ButtonLabelContent(
  val video: Tag,
  val color: Color
) {
  @Composable
  operator fun invoke(
    buttonScope: RowScope
  ) {
    val label = video.name
    val rubikFont = rubikFontFamily
    val weight = FontWeight.Normal
    val backgroundColor = p1.s_2.f
    val backgroundModifier = Modifier
    val shape = RoundedCornerShape(4.dp)
    // The background is applied before the padding, so the tinted area with 4dp rounded corners
    // includes the 12dp horizontal and 4dp vertical inset around the text.
    val modifier = backgroundModifier.background(backgroundColor, shape)
    val paddingModifier = modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
    // A long name is cut to one line that ends in an ellipsis.
    Text(
      text = label,
      modifier = paddingModifier,
      color = color,
      fontWeight = weight,
      fontFamily = rubikFont,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }
}
