/*
 * Serves YouTube data from local stores that refreshYoutubeData fills from a remote API, writing
 * tags, tag groups and videos in that order. Read methods never call the network; they wrap store
 * flows in mapping flows or combine them with the settings flow. Likes, search history and chosen
 * tags share one settings record. Every mutator copies that record with one field changed and
 * writes it back through update.
 */
package app.youtube.repository

import android.content.Context
import youtubeapi.YoutubeApi
import app.cache.dao.SyncListener
import app.cache.dao.SyncSource
import app.cache.dao.SyncChannel
import app.cache.dao.SyncStore
import cache.TagCached
import cache.TagGroupCached
import cache.UserSettingsCached
import cache.VideoCached
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weldevo.bestmirror.features.youtube.data.remote.TagRemote
import com.weldevo.bestmirror.features.youtube.data.remote.TagsGroupRemote
import com.weldevo.bestmirror.features.youtube.data.remote.VideoRemote
import domain.YoutubeRepository
import kotlinx.coroutines.flow.combine
import connectivity.NetworkStateProvider
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class YoutubeRepositoryImpl @Inject constructor(
    private val youtubeApi: YoutubeApi,
    private val videoDao: SyncStore,
    private val userSettingsDao: SyncChannel,
    private val tagGroupDao: SyncSource,
    private val tagDao: SyncListener,
    private val context: Context,
    private val networkStateProvider: NetworkStateProvider,
) : YoutubeRepository {

    override fun getVideoFlow(): VideoListFlow2 {
        return VideoListFlow2(
            upstream = videoDao.fetchRequest(),
        )
    }

    /**
     * Failures never reach the caller. No network, a non-successful status or a null body end the
     * refresh quietly, and any exception is reported to Crashlytics and logged. The saves run in
     * sequence, so an exception in a later one leaves the earlier stores already updated.
     */
    override suspend fun refreshYoutubeData() {
        try {
            if (!networkStateProvider.isNetworkAvailable()) return
            val packageName = context.packageName
            val response = youtubeApi.fetchYoutubeData(packageName)
            if (response.raw().isSuccessful) {
                val result = response.body() ?: return
                saveTags(remoteTags = result.tags)
                saveTagGroups(remoteTagGroups = result.tagsKey)
                saveVideos(remoteVideos = result.videoRemotes)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.d(e)
        }
    }

    override fun getUserLikeFlow(): UserLikeFlow {
        return UserLikeFlow(
            upstream = createUserSettingsFlow(),
        )
    }

    /**
     * Toggles membership by read-modify-write on the current settings. With likes a and b,
     * toggling a leaves b, and toggling c gives a, b and c.
     */
    override fun toggleLikeVideo(videoId: String) {
        val userInfo = getUserSettings()
        val likes = userInfo.idLikesVideo
        val newLikeList = if (likes.contains(videoId)) likes - videoId else likes + videoId
        userInfo.copy(
            idLikesVideo = newLikeList,
        ).let(block = userSettingsDao::update)
    }

    /**
     * Uses the same toggle rule as likes: an existing search text is removed and a new one is
     * appended.
     */
    override fun toggleHistorySearch(text: String) {
        val userInfo = getUserSettings()
        val history = userInfo.historySearchItem
        val newLastSearch = if (history.contains(text)) history - text else history + text
        userInfo.copy(
            historySearchItem = newLastSearch,
        ).let(block = userSettingsDao::update)
    }

    override fun getChooseTags(): List<String> {
        return getUserSettings()
            .chooseTag
    }

    override fun getVideo(videoId: String): VideoFlow {
        return VideoFlow(
            upstream = videoDao.fetchById(id = videoId),
        )
    }

    /**
     * Recomputes whenever settings or videos emit. A video matches when the lower-cased query
     * occurs anywhere in its title, channel title and tags joined with no separator. An empty
     * query therefore matches every video, and a title ending in ab followed by a channel starting
     * with cd also matches bc. Locale.ROOT keeps case folding independent of the device language.
     */
    override fun searchVideo(searchText: String) = combine(
        flow = createUserSettingsFlow(),
        flow2 = videoDao.fetchRequest(),
    ) { userSettings, videoCaches ->
        videoCaches.filter {
            "${it.title}${it.channelTitle}${it.tags}"
                .lowercase(locale = Locale.ROOT)
                .contains(other = searchText.lowercase(locale = Locale.ROOT))
        }
            .map { it.toVideoItem(it.idVideo in userSettings.idLikesVideo, it.idVideo in userSettings.historySearchItem) }
    }

    /**
     * Re-runs TagGroupListMapper with the latest settings and tag groups whenever either source
     * emits.
     */
    override fun searchTagGroup() = combine(
        createUserSettingsFlow(),
        tagGroupDao.fetchRequest(),
    ) { userSettings, tagGroups -> TagGroupListMapper(userSettings, tagGroups).map() }

    /**
     * Replaces the chosen tags wholesale instead of merging them with the stored list.
     */
    override fun saveChooseTags(list: List<String>) {
        getUserSettings().copy(chooseTag = list)
            .let(block = userSettingsDao::update)
    }

    override fun getTagListFlow(): TagListFlow {
        return TagListFlow(
            upstream = tagDao.fetchRequest(),
        )
    }

    /**
     * Same pairing as searchTagGroup, except that settings and videos go to
     * HistorySearchListMapper.
     */
    override fun searchVideoList() = combine(
        createUserSettingsFlow(),
        videoDao.fetchRequest(),
    ) { userSettings, videoCaches -> HistorySearchListMapper(userSettings, videoCaches).map() }

    override fun getUserChooseTagFlow(): UserChooseTagFlow {
        return UserChooseTagFlow(
            upstream = createUserSettingsFlow(),
        )
    }

    override fun getVideoListFlow(videoId: List<String>): VideoListFlow {
        return VideoListFlow(
            upstream = videoDao.fetchAll(ids = videoId),
        )
    }

    /**
     * Converts through the domain model first, then copies fields into cache entries and hands the
     * whole list to the store in one call; saveTags follows the same pattern.
     */
    private fun saveTagGroups(remoteTagGroups: List<TagsGroupRemote>) {
        remoteTagGroups.map(
            transform = TagsGroupRemote::toTagGroup,
        ).map { tagGroup ->
            TagGroupCached(
                idTagGroup = tagGroup.idTagGroup,
                title = tagGroup.title,
                order = tagGroup.order,
            )
        }.let(block = tagGroupDao::onItemsReceived)
    }

    private fun saveTags(remoteTags: List<TagRemote>) {
        remoteTags.map(
            transform = TagRemote::toTag,
        ).map { tag ->
            TagCached(
                idTag = tag.idTag,
                title = tag.tagName,
                tagGroupId = tag.tagGroupId,
            )
        }.let(block = tagDao::onItemsReceived)
    }

    private fun saveVideos(remoteVideos: List<VideoRemote>) {
        val videos = remoteVideos.map(transform = VideoRemote::toVideo)
            .map { video ->
                VideoCached(
                    idVideo = video.idVideo,
                    title = video.title,
                    channelTitle = video.channelTitle,
                    dateCreate = video.dateCreate,
                    thumbnails720H = video.thumbnails720H,
                    thumbnails480H = video.thumbnails480H,
                    pinned = video.pinned,
                    hit = video.hit,
                    tags = video.tags,
                )
            }
        // Cached videos that are no longer in the remote list get deleted
        val missingVideos = videoDao.loadAll()
            .filterNot(predicate = videos::contains)
        // Deletion uses VideoCached equality, so a cached entry that differs from its incoming
        // counterpart is also removed and then rewritten by save.
        if (missingVideos.isNotEmpty()) videoDao.delete(list = missingVideos)
        videoDao.save(list = videos)
    }

    /**
     * Returns the stored settings, or inserts and returns a default record when none exists, so
     * mutators always have a record to copy.
     */
    private fun getUserSettings(): UserSettingsCached {
        var userInfo = userSettingsDao.current()
        if (userInfo == null) {
            userInfo = UserSettingsCached()
            userSettingsDao.insert(userSettings = userInfo)
        }
        return userInfo
    }

    /**
     * Each call builds a new wrapper over a fresh store flow, so the combine-based searches
     * receive default settings instead of null.
     */
    private fun createUserSettingsFlow(): UserSettingsFlow {
        return UserSettingsFlow(
            upstream = userSettingsDao.fetchRequest(),
        )
    }
}
