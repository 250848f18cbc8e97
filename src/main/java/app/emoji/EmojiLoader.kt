/*
 * Use case that takes no input and returns the name list from the injected provider.
 */
package app.emoji

import app.list.NameListProvider

import javax.inject.Inject

import usecase.UseCase

class EmojiLoader @Inject constructor(
   private val emojiRepository: NameListProvider
) : UseCase<Unit, List<String>>() {

    override suspend fun doWork(params: Unit): List<String> {
        return emojiRepository.getNames()
    }
}
