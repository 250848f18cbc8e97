/*
 * Shows a horizontally scrolling strip of category chips, one of which may be drawn as selected.
 * CategoryRow builds a fixed list of categories and passes each one to CategoryChip, which sets
 * the chip's colors and font weight by selection state. A tap does not change the selection here.
 * It only reports the chip's category through clickCategory, so the caller must pass a new
 * chooseCategory back in for the highlight to move.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.category.Category
import app.category.asString
import com.weldevo.bestmirror.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun CategoryChip(
    selected: Boolean,
    category: Category,
    clickCategory: (Category) -> Unit,
    listState: LazyListState,
    coroutineScope: CoroutineScope
) {
    // The accent color fills the selected chip, and the other two colors style the label text
    // depending on selection state.
    val accentColor = colorResource(id = R.color.youtube_accent)
    val textClickColor = colorResource(id = R.color.youtube_text_click)
    val notClickJestColor = colorResource(id = R.color.youtube_text_not_click)
    // The click lambda is remembered with clickCategory and category as keys, so Button gets the
    // same instance across recompositions until either one changes. Setting elevation to null
    // draws the button without a shadow.
    Button(
        colors = if (selected) {
            ButtonDefaults.buttonColors(backgroundColor = accentColor)
        } else {
            ButtonDefaults.buttonColors(backgroundColor = Color.White)
        },
        modifier = Modifier.height(32.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 7.dp),
        shape = RoundedCornerShape(12.dp),
        onClick = remember(clickCategory, category) {
            { clickCategory(category) }
        },
        elevation = null,
        content = {
            Text(
                text = category.asString(),
                fontSize = 16.sp,
                fontFamily = rubikFontFamily,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                color = if (selected) {
                    textClickColor
                } else {
                    notClickJestColor
                },
                textAlign = TextAlign.Start
            )
        }
    )
}

/**
 * Selection is decided by equality with chooseCategory. If it equals none of the four listed
 * categories, every chip is drawn unselected.
 */
@Composable
fun CategoryRow(
    chooseCategory: Category,
    clickCategory: (Category) -> Unit,
    listState: LazyListState,
    coroutineScope: CoroutineScope
) {
    // The chips appear on screen in the order of this list.
    val categories = listOf(
        Category.Wrong,
        Category.Control,
        Category.Success,
        Category.GoodStart
    )
    LazyRow(
        contentPadding = PaddingValues(
            horizontal = 16.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is passed to items, so chips are identified by their position in the list.
        items(categories) { category ->
            CategoryChip(
                selected = category == chooseCategory,
                category = category,
                clickCategory = clickCategory,
                listState = listState,
                coroutineScope = coroutineScope
            )
        }
    }
}
