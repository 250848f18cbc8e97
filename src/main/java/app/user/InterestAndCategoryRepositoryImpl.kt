/*
 * Stores interests and categories through an ItemRepository and observes them for the app's
 * current language code. The observed result is wrapped in an InterestAndCategoryFlow, so
 * collectors receive domain models.
 */
package app.user

import app.userdata.ItemRepository
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.core.data.local.model.InterestAndCategoryCached
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory

internal class InterestAndCategoryRepositoryImpl(
    private val resourceProvider: ResourceProvider,
    private val interestAndCategoryDao: ItemRepository,
) : InterestAndCategoryRepository {

    override suspend fun insertAll(interestAndCategories: List<InterestAndCategory>) {
        interestAndCategoryDao.insertAll(interestAndCategories.map { interestAndCategory ->
            InterestAndCategoryCached(interestAndCategory = interestAndCategory)
        })
    }


    /**
     * The language code is read from string resources once, when this flow is built, so a flow
     * obtained before a locale change keeps the old code.
     */
    override fun getInterestAndCategories(): InterestAndCategoryFlow =
        InterestAndCategoryFlow(
            upstream = interestAndCategoryDao.observeItems(
                languageCode = resourceProvider.context.getString(R.string.language_code)
            ),
        )
}
