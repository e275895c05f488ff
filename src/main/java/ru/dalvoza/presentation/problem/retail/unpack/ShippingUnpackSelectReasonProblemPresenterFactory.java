/*
 * Creates a ShippingUnpackSelectReasonProblemPresenter that needs no caller input. On every create
 * call it reads schedulers and a task data source out of SwitcherDependencies.
 */
package ru.dalvoza.presentation.problem.retail.unpack;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.task.TaskDataSource;
import ru.dalvoza.feature.company.switcher.presentation.SwitcherDependencies;

public final class ShippingUnpackSelectReasonProblemPresenterFactory
    implements ShippingUnpackSelectReasonProblemPresenter.Factory {
    public final SwitcherDependencies dependencies;

    public ShippingUnpackSelectReasonProblemPresenterFactory(SwitcherDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShippingUnpackSelectReasonProblemPresenter create() {
        SwitcherDependencies deps = dependencies;
        // domainProvider supplies the schedulers and rxProvider supplies the task data source.
        // Both values are cast, so a provider that yields another type throws ClassCastException.
        RxSchedulers rxSchedulers = (RxSchedulers) deps.domainProvider.get();
        TaskDataSource source = (TaskDataSource) deps.rxProvider.get();
        return new ShippingUnpackSelectReasonProblemPresenter(rxSchedulers, source);
    }
}
