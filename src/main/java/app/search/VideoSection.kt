/*
 * Lays out a header above a video list: a title with a like icon beside it, a faded subtitle, a
 * divider framed by equal gaps, a localized label, and then VideoList. Like taps and player opens
 * go back through the caller's callbacks. The only state held here is the list scroll state
 * remembered for VideoList.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldevo.bestmirror.R
import video.Video

/**
 * isLiked only chooses the icon, and a tap always sends videoId to clickLike, so the caller must
 * pass an updated isLiked for the icon to change. saveClicks reaches VideoList as
 * isIconClickAllowed.
 */
@Composable
fun VideoSection(
    title: String,
    subtitle: String,
    videoList: List<Video>,
    clickLike: (String) -> Unit,
    openPlayer: (String, List<String>, String) -> Unit,
    isLiked: Boolean,
    videoId: String,
    saveClicks: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {

        // A fixed 44dp gap sits above the header.
        Spacer(modifier = Modifier.height(44.dp))

        // Because the title column has weight 1f, it takes the width left over after the 24dp icon
        // and its 8dp and 16dp spacers, so a long title wraps instead of pushing the icon out of
        // the row.
        Row(modifier = Modifier.fillMaxWidth()) {

            Column(modifier = Modifier.weight(1f)) {

                 //  Заголовок
                Text(
                    text = title,
                    fontSize = 16.sp,
                    fontFamily = rubikFontFamily,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(R.color.youtube_text_click),
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                )
            }

            // An 8dp gap separates the title from the icon.
            Spacer(modifier = Modifier.width(8.dp))

            // The drawable is picked only from isLiked; nothing in this function changes it.
            val likeIcon = if (isLiked) R.drawable.ic_liked else R.drawable.ic_disliked

            // Clip follows clickable, so the 4dp rounding applies to the drawn image while the
            // click target keeps the full 24dp size.
            Image(
                painter = painterResource(id = likeIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { clickLike(videoId) }
                    .clip(RoundedCornerShape(4.dp))
            )

            // A 16dp spacer at the end keeps the icon off the right edge, which matches the
            // title's 16dp start padding.
            Spacer(modifier = Modifier.width(16.dp))

        }

        // Подзаголовок
        Text(
            text = subtitle,
            fontSize = 12.sp,
            fontFamily = rubikFontFamily,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.youtube_text_click).copy(alpha = 0.5f),
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp)
        )

         //  Разделитель между шапкой и списком
        Spacer(modifier = Modifier.height(14.dp))

        // The 1dp line uses the gray text color at 20% alpha.
        Divider(
            color = colorResource(R.color.youtube_text_gray).copy(alpha = 0.2f),
            thickness = 1.dp
        )

        // This gap matches the 14dp above, so the divider sits centered between the subtitle and
        // the list label.
        Spacer(modifier = Modifier.height(14.dp))

         // Лейбла video
        Text(
            text = stringResource(R.string.other_videos),
            fontSize = 16.sp,
            fontFamily = rubikFontFamily,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.youtube_text_gray),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 16.dp)
        )

         // ✅ Список видео
        VideoList(
            videoList = videoList,
            clickLike = clickLike,
            listState = rememberLazyListState(),
            openPlayer = openPlayer,
            isIconClickAllowed = saveClicks
        )
    }
}
