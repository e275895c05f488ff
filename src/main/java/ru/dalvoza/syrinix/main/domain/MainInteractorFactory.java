package ru.dalvoza.syrinix.main.domain;

import syrinix.ImportantDateRepository;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.syrinix.main.presentation.SyriNixListModule;

/**
 * Creates the list store factory with no per-call input. All three values are fetched on every
 * create call.
 */
public final class MainInteractorFactory implements SyriNixListStoreFactory.Factory {
    public final MainDomainDependencies dependencies;

    public MainInteractorFactory(MainDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SyriNixListStoreFactory create() {
        MainDomainDependencies deps = dependencies;
        StoreFactory pickupPointState = deps.pickupPointState.get();
        SyriNixListModule listModule = deps.listModule.get();
        ImportantDateRepository importantDateRepository = deps.syriNixRepository.get();
        // Arguments are positional and match the store factory constructor: pickup state, list
        // module, repository.
        return new SyriNixListStoreFactory(pickupPointState, listModule, importantDateRepository);
    }
}
