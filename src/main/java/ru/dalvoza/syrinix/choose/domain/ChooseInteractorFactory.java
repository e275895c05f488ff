/*
 * Builds a ChooseImportantDateTypeStoreFactory with no per-call input: every create call reads the
 * StoreFactory and the important-date repository from ChooseDependencies and hands them to the
 * constructor in that order.
 */
package ru.dalvoza.syrinix.choose.domain;

import syrinix.ImportantDateRepository;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ChooseInteractorFactory implements ChooseImportantDateTypeStoreFactory.Factory {
    public final ChooseDependencies dependencies;

    public ChooseInteractorFactory(ChooseDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ChooseImportantDateTypeStoreFactory create() {
        // Since create takes no arguments, two results can differ only in what the providers
        // return on each get().
        ChooseDependencies deps = dependencies;
        StoreFactory pickupPointState = deps.pickupPointState.get();
        ImportantDateRepository importantDateRepository = deps.importantDateRepository.get();
        return new ChooseImportantDateTypeStoreFactory(pickupPointState, importantDateRepository);
    }
}
