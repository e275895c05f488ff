package ru.dalvoza.pickup_point.about.domain

import javax.inject.Provider
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter
import ru.dalvoza.presentation.choose.search.AddressChooseSearchStore

/**
 * Builds the address search presenter over the search store and the analytics tracker (handed in
 * untyped by the address chooser's graph). The last argument is the generated factory's switch id
 * and picks nothing here.
 */
class AddressChooseSearchPresenterFactory(
    private val store: Provider<AddressChooseSearchStore>,
    private val analytics: Provider<Any?>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : dagger.internal.Factory<AddressChooseSearchPresenter> {
    override fun get(): AddressChooseSearchPresenter =
        AddressChooseSearchPresenter(store.get(), analytics.get() as AnalyticsTracker)
}
