/*
 * Most members return Flows for callers to collect, while the toggles, the chosen-tag read and
 * save are plain calls and refreshYoutubeData suspends.
 */
package domain

import kotlinx.coroutines.flow.Flow
import model.VideoItem

/**
 * The cached tutorial videos, tags and the user's likes, chosen tags and search history.
 */
interface YoutubeRepository {
    fun getVideoFlow(): Flow<List<VideoItem>>

    /**
     * The only suspending member of the interface.
     */
    suspend fun refreshYoutubeData()

    fun getUserLikeFlow(): Flow<List<String>>

    fun toggleLikeVideo(videoId: String)

    fun toggleHistorySearch(text: String)

    fun getChooseTags(): List<String>

    fun getVideo(videoId: String): Flow<VideoItem>

    fun searchVideo(searchText: String): Flow<List<VideoItem>>

    fun searchTagGroup(): Flow<List<TagGroupWithTags>>

    fun saveChooseTags(list: List<String>)

    fun getTagListFlow(): Flow<List<TagItem>>

    fun searchVideoList(): Flow<List<VideoItem>>

    fun getUserChooseTagFlow(): Flow<List<String>>

    fun getVideoListFlow(videoId: List<String>): Flow<List<VideoItem>>
}
