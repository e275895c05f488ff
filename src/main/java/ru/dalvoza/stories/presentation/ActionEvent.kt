package ru.dalvoza.stories.presentation

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import ru.dalvoza.domain.promotion.Banner

/**
 * The stories view model factory that the screen asks for; each call builds a new view model.
 */
class ActionEvent(
    private val delegate: ProductView
) : StoriesViewModelImpl.Factory {

    override fun create(
        instanceKeeper: InstanceKeeper,
        selectedBanner: Banner,
        banners: List<Banner>
    ): StoriesViewModelImpl = delegate.get(instanceKeeper, selectedBanner, banners)
}
