/*
 * Supplies MainPresenterFactory with providers for the important-date list store-factory factory
 * and for the ImportantDateListModule.
 */
package ru.dalvoza.syrinix.main.presentation;

import dagger.internal.Provider;

import ru.dalvoza.syrinix.main.domain.ImportantDateListStoreFactory;

public final class MainPresentationDependencies {
    public final Provider<ImportantDateListStoreFactory.Factory> importantDatesInteractor;
    public final Provider<ImportantDateListModule> listModule;

    /**
     * The raw providers are stored unchecked; a wrong binding fails only at create().
     */
    public MainPresentationDependencies(Provider importantDatesInteractor, Provider listModule) {
        this.importantDatesInteractor = importantDatesInteractor;
        this.listModule = listModule;
    }
}
