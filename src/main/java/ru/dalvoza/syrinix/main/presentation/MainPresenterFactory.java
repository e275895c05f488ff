/*
 * Creates an ImportantDateListViewModelImpl for the caller's InstanceKeeper, resolving the
 * store-factory factory and list module from MainPresentationDependencies on each call; the view
 * model receives the factory, not a built store factory.
 */
package ru.dalvoza.syrinix.main.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.syrinix.main.domain.ImportantDateListStoreFactory;

public final class MainPresenterFactory implements ImportantDateListViewModelImpl.Factory {
    public final MainPresentationDependencies dependencies;

    public MainPresenterFactory(MainPresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ImportantDateListViewModelImpl create(InstanceKeeper instanceKeeper) {
        MainPresentationDependencies deps = dependencies;
        ImportantDateListStoreFactory.Factory storeFactory = deps.importantDatesInteractor.get();
        ImportantDateListModule listModule = deps.listModule.get();
        // instanceKeeper, the only per-call input, goes last, after the two injected values.
        return new ImportantDateListViewModelImpl(storeFactory, listModule, instanceKeeper);
    }
}
