package ru.dalvoza.stories.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.address.autocomplete.domain.AutocompleteDependencies
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.PromotionDataSource

/**
 * Makes the stories store factory for the shown banners from the graph's providers: the first one
 * gives the MVI store factory, the second the promotions data source.
 */
class StoriesStoreFactoryProvider(
    private val dependencies: AutocompleteDependencies
) : StoriesStoreFactory.Factory {

    override fun create(banners: List<Banner>, selectedBanner: Banner): StoriesStoreFactory =
        StoriesStoreFactory(
            dependencies.useCaseProvider.get() as StoreFactory,
            dependencies.gatewayProvider.get() as PromotionDataSource,
            selectedBanner,
            banners
        )
}
