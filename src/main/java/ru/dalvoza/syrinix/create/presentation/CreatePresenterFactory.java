/*
 * Creates a CreateImportantDateTypeViewModelImpl from the caller's ImportantDateTypeArgs and
 * InstanceKeeper, plus the store-factory factory and type view resolved from
 * CreatePresentationDependencies on each call. The args reach the view model directly, and the
 * domain factory's create(args) is not called here.
 */
package ru.dalvoza.syrinix.create.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStoreFactory;

import ru.dalvoza.syrinix.create.ui.ImportantDateTypeArgs;

public final class CreatePresenterFactory implements CreateImportantDateTypeViewModelImpl.Factory {
    public final CreatePresentationDependencies dependencies;

    public CreatePresenterFactory(CreatePresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CreateImportantDateTypeViewModelImpl create(ImportantDateTypeArgs importantDateTypeArgs, InstanceKeeper instanceKeeper) {
        CreatePresentationDependencies deps = dependencies;
        CreateImportantDateTypeStoreFactory.Factory factory = deps.storeFactory.get();
        CreateImportantDateTypeView typeView = deps.typeView.get();
        // The injected factory and view come before the args and instanceKeeper.
        return new CreateImportantDateTypeViewModelImpl(factory, typeView, importantDateTypeArgs, instanceKeeper);
    }
}
