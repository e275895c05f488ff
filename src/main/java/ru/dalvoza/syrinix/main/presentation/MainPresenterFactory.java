package ru.dalvoza.syrinix.main.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.syrinix.main.domain.SyriNixListStoreFactory;

/**
 * Builds the list view model. Only the instance keeper comes from the caller.
 */
public final class MainPresenterFactory implements SyriNixListViewModelImpl.Factory {
    public final MainPresentationDependencies dependencies;

    public MainPresenterFactory(MainPresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SyriNixListViewModelImpl create(InstanceKeeper instanceKeeper) {
        MainPresentationDependencies deps = dependencies;
        SyriNixListStoreFactory.Factory storeFactory = deps.syriNixInteractor.get();
        SyriNixListModule listModule = deps.listModule.get();
        // The keeper goes last, after both provider-supplied values.
        return new SyriNixListViewModelImpl(storeFactory, listModule, instanceKeeper);
    }
}
