/*
 * Creates a ChooseImportantDateTypeViewModelImpl from the caller's ChooseImportantDateTypeArgs and
 * InstanceKeeper, adding the store-factory factory and the resources read from
 * ChoosePresentationDependencies on each call. The view model receives the factory rather than a
 * built store factory, so no store factory is created here.
 */
package ru.dalvoza.syrinix.choose.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.syrinix.choose.domain.ChooseImportantDateTypeStoreFactory;

import ru.dalvoza.syrinix.choose.ui.ChooseImportantDateTypeArgs;

public final class ChoosePresenterFactory implements ChooseImportantDateTypeViewModelImpl.Factory {
    public final ChoosePresentationDependencies dependencies;

    public ChoosePresenterFactory(ChoosePresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ChooseImportantDateTypeViewModelImpl create(ChooseImportantDateTypeArgs importantDateTypeArgs, InstanceKeeper instanceKeeper) {
        ChoosePresentationDependencies deps = dependencies;
        ChooseImportantDateTypeStoreFactory.Factory storeFactory = deps.interactorFactory.get();
        ChooseImportantDateTypeResources resources = deps.resources.get();
        // The injected values come first, then the args and instanceKeeper in create's own order.
        return new ChooseImportantDateTypeViewModelImpl(storeFactory, resources, importantDateTypeArgs, instanceKeeper);
    }
}
