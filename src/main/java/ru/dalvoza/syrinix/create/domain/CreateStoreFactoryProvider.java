/*
 * Builds a CreateImportantDateTypeStoreFactory for a given ImportantDateTypeArgs. Each create call
 * pulls the StoreFactory, the type view and the repository from CreateDomainDependencies and
 * passes them to the constructor, with args last.
 */
package ru.dalvoza.syrinix.create.domain;

import syrinix.ImportantDateRepository;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeView;

import ru.dalvoza.syrinix.create.ui.ImportantDateTypeArgs;

public final class CreateStoreFactoryProvider implements CreateImportantDateTypeStoreFactory.Factory {
    public final CreateDomainDependencies dependencies;

    public CreateStoreFactoryProvider(CreateDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CreateImportantDateTypeStoreFactory create(ImportantDateTypeArgs args) {
        CreateDomainDependencies deps = dependencies;
        StoreFactory pickupPointState = deps.pickupPointState.get();
        CreateImportantDateTypeView typeView = deps.typeView.get();
        ImportantDateRepository importantDateRepository = deps.importantDateRepository.get();
        // args is the only per-call value; the three injected objects come before it, in the order
        // the holder declares them.
        return new CreateImportantDateTypeStoreFactory(pickupPointState, typeView, importantDateRepository, args);
    }
}
