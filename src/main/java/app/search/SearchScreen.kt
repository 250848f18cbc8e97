/*
 * Builds the search screen in Compose: a top bar holding a text field, then one of three bodies
 * chosen from the query, the history list and a SearchState. SearchContent is the entry point; it
 * draws SearchBar and then picks showNotFound, the tag chips plus the VideoRow-style history list,
 * or a VideoList of search results. The text field keeps its own TextFieldValue and reports each
 * edit upward through onSearchQueryChanged, while the keyboard's search key calls
 * changeSearchView, so the caller owns the query string and the view switch. Taps on rows and
 * icons leave through chooseVideo and openVideo; the only state held here is the remembered query
 * and the remembered list scroll states.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldevo.bestmirror.R
import history.SearchHistory
import model.Tag
import state.SearchMode
import state.SearchState
import state.searchModeKey
import video.Video

/**
 * Three identical Video entries held at top level as fixed sample data.
 */
val sampleVideos = listOf(
    Video("asd","Title","CHTitle","https://i.ytimg.com/vi/6Jxz9F3CYuo/maxresdefault.jpg", "2022-11-22T18:17:56.852Z", true),
    Video("asd","Title","CHTitle","https://i.ytimg.com/vi/6Jxz9F3CYuo/maxresdefault.jpg", "2022-11-22T18:17:56.852Z", true),
    Video("asd","Title","CHTitle","https://i.ytimg.com/vi/6Jxz9F3CYuo/maxresdefault.jpg", "2022-11-22T18:17:56.852Z", true)
)

/**
 * Five SearchHistory entries sharing one id, with title4 appearing twice, so any consumer of this
 * list sees a duplicate title.
 */
val sampleHistory = listOf(
    SearchHistory("asd","title1", false),
    SearchHistory("asd","title2", false),
    SearchHistory("asd","title3", false),
    SearchHistory("asd","title4", false),
    SearchHistory("asd","title4", false)
)

/**
 * Shows a no-results message for searchText followed by a top-hits list built from videoList. The
 * message is assembled from two string resources around the query, so for the query cats it reads
 * as the first resource, a space, cats, a period, a space and the second resource. openVideo,
 * clickLike and isLoading pass straight through to VideoList.
 */
@Composable
fun showNotFound(
    searchText: String,
    videoList: List<Video>,
    openVideo: (String, List<String>, String)->Unit,
    clickLike: (String)-> Unit,
    isLoading: Boolean
){
    Column {
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(text= stringResource(R.string.youtube_oops), color = colorResource(id = R.color.youtube_text_gray),
                fontSize = 16.sp, fontFamily = rubikFontFamily, fontWeight = FontWeight.Bold, maxLines = 2)
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = "${stringResource(R.string.youtube_not_find_1)} $searchText. ${stringResource(R.string.youtube_not_find_2)}",
                color = colorResource(id = R.color.youtube_text_gray), fontSize = 14.sp,
                fontFamily = rubikFontFamily, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(start = 32.dp, end = 32.dp),
                textAlign = TextAlign.Center)
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(text= stringResource(R.string.youtube_top_hits), color = colorResource(id = R.color.youtube_text_gray),
            fontSize = 16.sp, fontFamily = rubikFontFamily, fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            textAlign = TextAlign.Center)

        // A fresh LazyListState is remembered at this call site, so scroll position survives
        // recomposition but starts at the top again whenever the not-found view re-enters
        // composition.
        VideoList(videoList = videoList, clickLike = clickLike, listState = rememberLazyListState(), openPlayer = openVideo, isLoading = isLoading)
    }
}

/**
 * Draws a 24 by 24 dp drawable tinted with the gray text color; the size is appended after the
 * caller's modifier, so any padding passed in is added outside the 24 dp box. A null
 * contentDescription marks the image as decorative for accessibility.
 */
@Composable
fun SearchIcon(modifier: Modifier = Modifier, iconRes: Int, isHistory: Boolean = false) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier =  modifier.size(24.dp, 24.dp),
        colorFilter = ColorFilter.tint(
            if (isHistory) colorResource(R.color.youtube_text_gray) else colorResource(
                R.color.youtube_text_gray
            )
        )
    )
}

/**
 * Renders one 48 dp tall row for a SearchHistory entry; isHistory picks the icons and title color
 * and decides which callbacks fire on each tap. searchIdList is forwarded unchanged to openVideo
 * together with the key for SearchMode.Default.
 */
@Composable
fun VideoRow(
    video: SearchHistory,
    chooseVideo: (String) -> Unit,
    openVideo: (String, List<String>, String)->Unit,
    searchIdList: List<String>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable {
                // Tapping the row body of a non-history entry calls chooseVideo before openVideo;
                // for a history entry only openVideo fires.
                if (!video.isHistory) {
                    chooseVideo(video.id)
                }

                openVideo(video.id, searchIdList, searchModeKey(SearchMode.Default))
            }
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The 12 dp top and bottom padding around the 24 dp icon gives 12 + 24 + 12 = 48 dp,
        // matching the row height, so the icon fills the row vertically without extra alignment.
        SearchIcon(
            Modifier.padding(top = 12.dp, bottom = 12.dp),
            if (video.isHistory) R.drawable.ic_search_history else R.drawable.ic_search,
            video.isHistory
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the title all width left after the two icons and the 16, 8, 8 and 16 dp
        // spacers.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = video.title,
                color = colorResource(
                    if (video.isHistory) R.color.youtube_text_gray else R.color.youtube_text_click
                ),
                fontFamily = rubikFontFamily,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.body1
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The trailing icon has its own clickable, which consumes the tap so the row's handler
        // does not run. The order is reversed compared with the row: a non-history entry calls
        // openVideo then chooseVideo, while a history entry, shown with a close icon, calls only
        // chooseVideo. Because clickable comes before padding, the touch target includes the
        // padding, giving a 24 by 48 dp area.
        SearchIcon(
            Modifier
                .clickable {
                    if (!video.isHistory) {
                        openVideo(video.id, searchIdList, searchModeKey(SearchMode.Default))
                    }
                    chooseVideo(video.id)
                }
                .padding(top = 12.dp, bottom = 12.dp),
            if (video.isHistory) R.drawable.ic_baseline_close_24_yt else R.drawable.ic_enter_setting_normal,
            video.isHistory
        )
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Draws the 56 dp top bar with a back arrow and a bordered single-line search field. The
 * keyboard's search action calls changeSearchView and then hides the soft keyboard; the controller
 * can be null, in which case only changeSearchView runs.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchBar(
    text: String,
    onSearchQueryChanged: (String) -> Unit,
    onBack: () -> Unit,
    changeSearchView: () -> Unit
){
    val keyboardController = LocalSoftwareKeyboardController.current

    // remember has no key, so text is read only on first composition; later changes to text from
    // the caller do not replace what the field shows, only writes to searchQuery do.
    val searchQuery = remember { mutableStateOf(TextFieldValue(if(text.isEmpty()) "" else text)) }
    val textStyle = TextStyle(
        color = colorResource(R.color.youtube_text_gray),
        fontSize = 16.sp,
        fontFamily = FontFamily.Monospace
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.fillMaxHeight()) {
            // The 22 dp spacer plus the 24 dp arrow puts the arrow's bottom edge at 46 dp inside
            // the 56 dp bar.
            Spacer(modifier = Modifier.height(22.dp))
            SearchIcon(Modifier.clickable { onBack() }, R.drawable.arrow_left_black)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            // The 16 dp spacer plus the 36 dp bordered box leaves 4 dp below the field inside the
            // 56 dp bar.
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .height(36.dp)
                    .border(1.dp, colorResource(R.color.youtube_text_click), RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Local state is updated before the callback so the field shows the keystroke even
                // though the caller's text is never read back after the first composition.
                BasicTextField(
                    value = searchQuery.value,
                    onValueChange = {
                        searchQuery.value = it
                        onSearchQueryChanged(it.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp),
                    textStyle = textStyle,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        changeSearchView()
                        keyboardController?.hide()
                    }),
                    singleLine = true,
                    maxLines = 1,
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // The placeholder and clear icon are drawn in the same Box before
                            // innerTextField, so the typed text is laid over them from the left
                            // edge rather than placed beside them.
                            if (searchQuery.value.text.isEmpty()) {
                                // Placeholder with a search icon while the query is empty
                                Row {
                                    Text(
                                        text = stringResource(R.string.youtube_search_empty),
                                        modifier = Modifier.weight(1f),
                                        color = colorResource(R.color.youtube_text_gray),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                    Image(
                                        painter = painterResource(R.drawable.ic_search),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp, 24.dp),
                                        colorFilter = ColorFilter.tint(colorResource(R.color.youtube_text_gray))
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                            } else {
                                // Clear button aligned to the end while a query is typed
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    // size comes before padding, so the 4 dp top and bottom
                                    // padding is taken out of the 24 dp box and the painter gets
                                    // only 16 dp of height. The click handler is built by
                                    // ClearSearchAction from the query callback and the local
                                    // query state.
                                    Image(
                                        painter = painterResource(R.drawable.ic_close_fullscreen),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(24.dp, 24.dp)
                                            .padding(top = 4.dp, bottom = 4.dp)
                                            .clickable(onClick = ClearSearchAction(onSearchQueryChanged, searchQuery)),
                                        colorFilter = ColorFilter.tint(colorResource(R.color.youtube_text_gray))
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}
/**
 * Chooses the body below the search bar. A non-empty query with an empty videoList shows the
 * not-found view with topHits, whatever searchState is; otherwise SearchState.Empty shows tag
 * chips and the videoList rows, and any other state shows the searchVideo results. For example,
 * the query cats with no entries in videoList gives the not-found view, while an empty query with
 * an empty videoList in the Empty state gives an empty chip row and an empty list.
 */
@Composable
fun SearchContent(
    text: String,
    videoList: List<SearchHistory>,
    onSearchQueryChanged: (String) -> Unit,
    openVideo: (String, List<String>, String)->Unit,
    onBack: () -> Unit,
    topHits: List<Video>,
    chooseVideo: (String) -> Unit,
    clickLike: (String)-> Unit,
    changeSearchView: () -> Unit,
    searchState: SearchState,
    searchVideo: List<Video>,
    isLoading: Boolean,
    tags: List<Tag>,
    searchTag: (String) -> Unit,
){
    Column {
        Spacer(modifier = Modifier.height(44.dp))
        SearchBar(text, onSearchQueryChanged, onBack, changeSearchView)
        Divider(
            color = colorResource(R.color.youtube_divider_color),
            thickness = 0.2.dp
        )

        if (text.isNotEmpty() && videoList.isEmpty()) {
            showNotFound(text, topHits, openVideo, clickLike,isLoading)
        } else {

            if (searchState == SearchState.Empty) {
                // One chip per tag; a chip reports its tag's id.
                LazyRow(
                    contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Item count is tags.size; each index is drawn by a renderer built from tags
                    // and searchTag and then invoked with the current LazyItemScope and index, so
                    // a new renderer object is made each time an item composes.
                    items(tags.size, contentType = IndexedSectionMapper(tags, NullSectionResultLambda)) { index ->
                        ItemRenderer(tags, searchTag)(this, index)
                    }
                }
                LazyColumn(
                    contentPadding = PaddingValues(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // One item per videoList entry, drawn by TagListRenderer, which receives
                    // videoList as both its first and last argument together with chooseVideo and
                    // openVideo.
                    items(videoList.size, contentType = IndexedVideoMapper(videoList, NullVideoResultLambda)) { index ->
                        TagListRenderer(videoList, chooseVideo, openVideo, videoList)(this, index)
                    }
                }
            } else {
                // Search results use their own remembered LazyListState, separate from the one in
                // showNotFound, so switching between bodies does not carry scroll position across.
                VideoList(videoList = searchVideo, clickLike = clickLike, listState = rememberLazyListState(), openPlayer = openVideo, isLoading = isLoading)
            }
        }
    }
}
