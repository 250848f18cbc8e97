/*
 * Draws a 32dp-high filter bar with three parts in order: a filter icon that calls
 * openTagFragment, a horizontally scrolling row of tag chips, and a trailing clear-all label. Each
 * chip reports its tag's id through clearOneTag when tapped, and the clear-all label runs
 * clearAllTag. The bar keeps no state of its own. The caller owns tagList, and the chips and the
 * label only report taps, so what is shown changes only when the caller passes a new list.
 */
package app.search

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weldevo.bestmirror.R
import model.Tag

@Composable
@RequiresApi(Build.VERSION_CODES.O)
fun TagFilterBar(
    tagList: List<Tag>,
    clearAllTag: () -> Unit,
    clearOneTag: (String) -> Unit,
    openTagFragment: () -> Unit,

    ) {
    // The accent colour is resolved here and passed to ClearTextItem as a plain Color value.
    val accentColor = colorResource(id = R.color.youtube_accent)

    Row(
        modifier = Modifier
            .height(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This spacer and the one after the icon keep the filter icon 16dp from the start edge and
        // 16dp from the chip row.
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // clickable comes before size, so the tappable area is exactly the 24dp icon.
            Image(
                painter = painterResource(id = R.drawable.ic_filters), contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = openTagFragment)
                    .size(24.dp)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Items sit 8dp apart, and the row scrolls sideways when the chips overflow the width that
        // is left.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // NoOpLambda gives every chip a null content type, so all chips share one type for
            // reuse. No key is given, so items are tracked by position.
            items(tagList, contentType = NoOpLambda) { tag ->
                TagChip(
                    tag = tag,
                    clickClearTag = clearOneTag
                )
            }
            // The clear-all label is added after the last chip only when at least one tag exists.
            // With an empty list, nothing follows the icon.
            if (tagList.isNotEmpty())
                item(content = ClearTextItem(clearAllTag, accentColor))

        }
    }
}


/**
 * The whole chip is one button, so a tap on the text or on the close icon calls clickClearTag with
 * the tag's id, not its name.
 */
@Composable
@RequiresApi(Build.VERSION_CODES.O)
fun TagChip(
    tag: Tag,
    clickClearTag: (String) -> Unit
) {
    val textColor = colorResource(id = R.color.youtube_text_not_click)
    // The fixed 32dp height matches the bar. Vertical padding of 7dp on each side leaves 18dp for
    // the text and icon.
    Button(
        modifier = Modifier
            .height(32.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.youtube_item_filter_border)
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 7.dp),
        onClick = {
            clickClearTag(tag.id)
        }
    ) {
        Text(
            text = tag.name,
            color = textColor,
            style = MaterialTheme.typography.body2,
        )
        // size(20.dp) followed by padding(start = 8.dp) leaves a 12dp-wide, 20dp-high area for the
        // icon, and clip rounds that area's corners by 4 percent.
        Image(
            painter = painterResource(id = R.drawable.ic_baseline_close_24),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(start = 8.dp)
                .clip(RoundedCornerShape(4))
        )
    }


}
