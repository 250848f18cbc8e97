/*
 * Shows a vertical list of videos, where each row has a cropped thumbnail, a title, a description,
 * a formatted publish date and a like icon. VideoList emits one VideoItem per video and gives each
 * item the ids of the whole list. VideoItem turns taps into callbacks. A row tap opens the player
 * with the tapped id, all ids and the category's string. An icon tap reports the id so the like
 * can be toggled. No state is kept here: the list and the liked flags come from the caller, which
 * must update them for any change to show.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.category.Category
import app.category.asString
import video.Video
import com.weldevo.bestmirror.R
import coil.compose.AsyncImage
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The image is cropped to a fixed 180 by 100 dp box with 10 dp rounded corners. The provider is
 * invoked right away, so the model passed to AsyncImage is the url string itself.
 */
@Composable
fun Thumbnail(
    url: String
) {
    AsyncImage(
        modifier = Modifier
            .width(180.dp)
            .height(100.dp)
            .clip(RoundedCornerShape(10.dp)),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
        contentDescription = null,
        model = remember(url) {
            // Remembered per url, so the image gets its model from the same provider across
            // recompositions until url changes.
            StringProvider(url)
        }()
    )
}

/**
 * Tapping the row anywhere except the like icon opens the player. The icon has its own clickable,
 * which receives the tap first.
 */
@Composable
fun VideoItem(
    video: Video,
    clickLike: (String) -> Unit,
    openPlayer: (String, List<String>, String) -> Unit,
    listId: List<String>,
    category: Category
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                val element = video.id
                val categoryName = category.asString()
                openPlayer(element, listId, categoryName)
            }
    ) {
        Thumbnail(video.preview)
        Column(
            modifier = Modifier
                .padding(
                    start = 12.dp
                )
                .weight(1f)
                .fillMaxHeight()
        ) {
            Text(
                text = video.title,
                style = MaterialTheme.typography.body2,
                color = colorResource(
                    id = R.color.youtube_text_list_color
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            // The description uses the title's color at half opacity and is cut to two lines with
            // an ellipsis.
            Text(
                text = video.description,
                style = MaterialTheme.typography.caption,
                color = colorResource(
                    id = R.color.youtube_text_list_color
                ).copy(
                    alpha = 0.5f
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // publishedAt must parse as an ISO date-time with an offset or zone, or
            // ZonedDateTime.parse throws during composition. The result is printed as a two-digit
            // day, a two-digit month and a four-digit year, separated by dots.
            Text(
                text = ZonedDateTime.parse(video.publishedAt)
                    .format(DateTimeFormatter.ofPattern("dd.MM.uuuu")),
                style = MaterialTheme.typography.caption,
                color = colorResource(
                    id = R.color.youtube_text_list_color
                ).copy(
                    alpha = 0.5f
                )
            )
        }
        Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        // The icon only reflects video.liked. Clicking it passes just the id, so the caller
        // performs the actual toggle.
        Image(
            painter = painterResource(
                id = if (video.liked) {
                    R.drawable.ic_liked
                } else {
                    R.drawable.ic_disliked
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    val element = video.id
                    clickLike(element)
                }
                .clip(RoundedCornerShape(4))
        )
    }
}

/**
 * When isIconClickAllowed is false, each item gets a handler that does nothing, so the like icon
 * stays visible but ignores taps.
 */
@Composable
fun VideoList(
    videoList: List<Video>,
    clickLike: (String) -> Unit,
    listState: LazyListState,
    openPlayer: (String, List<String>, String) -> Unit,
    category: Category = Category.Default,
    isLoading: Boolean = false,
    isIconClickAllowed: Boolean = true
) {
    Spacer(
        modifier = Modifier
            .height(16.dp)
    )
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(
            horizontal = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // listId is rebuilt from videoList for every item, so each row passes the same ordered id
        // list to openPlayer.
        items(videoList) { video ->
            VideoItem(
                video = video,
                clickLike = if (isIconClickAllowed) clickLike else { _ -> },
                openPlayer = openPlayer,
                listId = videoList.map { it.id },
                category = category
            )
        }
    }
    // Jump back to the top whenever the category changes
    LaunchedEffect(category) {
        // Because the effect is keyed on category, it also runs once when VideoList first enters
        // composition, so the list starts at item 0 then as well.
        listState.scrollToItem(0)
    }
    Spacer(
        modifier = Modifier
            .height(16.dp)
    )
}
