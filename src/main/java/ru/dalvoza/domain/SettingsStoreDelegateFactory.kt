package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.auth.AuthUseCase2
import ru.dalvoza.domain.profile.UserDataSource

/**
 * Builds the settings screen's user documents store factory from the current providers on every
 * get().
 */
internal class SettingsStoreDelegateFactory(
    private val profileDataSource: dagger.internal.Provider<UserDataSource>,
    private val requestSettings: dagger.internal.Provider<AuthUseCase2>,
    private val storeFactory: dagger.internal.Provider<StoreFactory>,
) : dagger.internal.Factory<UserDocumentsStoreFactory> {

    override fun get(): UserDocumentsStoreFactory =
        UserDocumentsStoreFactory(profileDataSource.get(), requestSettings.get(), storeFactory.get())
}
