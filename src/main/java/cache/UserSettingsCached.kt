package cache

import java.time.LocalDateTime

/**
 * id defaults to 1; the update date defaults to each instance's construction time.
 */
data class UserSettingsCached(
    val id: Int = 1,
    val dateUpdateDatabase: LocalDateTime = LocalDateTime.now(),
    val idLikesVideo: List<String> = emptyList(),
    val chooseTag: List<String> = emptyList(),
    val historySearchItem: List<String> = emptyList(),
)
