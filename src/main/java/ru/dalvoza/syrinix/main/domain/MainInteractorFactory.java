/*
 * Builds an ImportantDateListStoreFactory with no per-call input, reading the StoreFactory, the
 * list module and the repository from MainDomainDependencies on each create call and passing them
 * in that order.
 */
package ru.dalvoza.syrinix.main.domain;

import syrinix.ImportantDateRepository;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.syrinix.main.presentation.ImportantDateListModule;

public final class MainInteractorFactory implements ImportantDateListStoreFactory.Factory {
    public final MainDomainDependencies dependencies;

    public MainInteractorFactory(MainDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ImportantDateListStoreFactory create() {
        // ImportantDateListModule comes from the presentation package, so this domain factory is
        // built with a presentation-layer object.
        MainDomainDependencies deps = dependencies;
        StoreFactory pickupPointState = deps.pickupPointState.get();
        ImportantDateListModule listModule = deps.listModule.get();
        ImportantDateRepository importantDateRepository = deps.importantDateRepository.get();
        return new ImportantDateListStoreFactory(pickupPointState, listModule, importantDateRepository);
    }
}
