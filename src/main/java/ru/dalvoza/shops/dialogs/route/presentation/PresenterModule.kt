package ru.dalvoza.shops.dialogs.route.presentation

import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.shops.dialogs.route.domain.HowToGetStoreFactory

/**
 * What a HowToGetViewModelImpl is built from besides its component context and shop.
 */
internal class PresenterModule(
    val storeFactory: dagger.internal.Provider<out HowToGetStoreFactory.Creator>,
    val platformModule: dagger.internal.Provider<CoroutineDefaults>,
)
