/*
 * Each call builds a new StoriesStore from the view model's banners and selected banner through
 * its store factory.
 */
package ru.dalvoza.stories.presentation

import ru.dalvoza.stories.domain.StoriesStore

internal class StoreLambda(
    private val viewModel: StoriesViewModelImpl
) : () -> StoriesStore {
    override fun invoke(): StoriesStore {
        return viewModel.storeFactory.create(
            banners = viewModel.banners,
            selectedBanner = viewModel.selectedBanner
        ).create()
    }
}
