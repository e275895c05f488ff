package ru.dalvoza.stories.presentation

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import javax.inject.Provider
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.stories.domain.StoriesStoreFactory

/**
 * Builds the stories view model from the provider of its store factory.
 */
class ProductView(
    private val storeFactory: Provider<out StoriesStoreFactory.Factory>
) {
    fun get(instanceKeeper: InstanceKeeper, selectedBanner: Banner, banners: List<Banner>): StoriesViewModelImpl =
        StoriesViewModelImpl(storeFactory.get(), instanceKeeper, selectedBanner, banners)
}
