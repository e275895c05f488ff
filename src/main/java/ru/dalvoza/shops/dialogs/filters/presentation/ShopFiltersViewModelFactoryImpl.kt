package ru.dalvoza.shops.dialogs.filters.presentation

/**
 * The filters view model's factory as the dialog gets it, handing each call to [delegateFactory].
 */
class ShopFiltersViewModelFactoryImpl(
    private val delegateFactory: ShopFiltersViewModelFactory,
) : ShopFiltersViewModelImpl.Factory by delegateFactory
