/*
 * Creates a ReturnsSelectReasonProblemPresenter for a given problem type. On every create call it
 * takes a fresh schedulers value and reasons interactor from the shared
 * ReturnsPresenterDependencies holder.
 */
package ru.dalvoza.presentation.problem.retail.returns;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.task.ReturnTaskProblemType;

public final class ReturnsSelectReasonProblemPresenterFactory implements ReturnsSelectReasonProblemPresenter.PresenterFactory {
    public final ReturnsPresenterDependencies dependencies;

    public ReturnsSelectReasonProblemPresenterFactory(ReturnsPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ReturnsSelectReasonProblemPresenter create(ReturnTaskProblemType type) {
        ReturnsPresenterDependencies deps = dependencies;
        RxSchedulers rxSchedulers = (RxSchedulers) deps.schedulersProvider.get();
        // The value from analyticsProvider is cast to the reasons interactor, so if the provider
        // yields any other type this line throws ClassCastException.
        app.pelvozo.ReturnTaskReasonsInteractor reasonsInteractor = (app.pelvozo.ReturnTaskReasonsInteractor) deps.analyticsProvider.get();
        return new ReturnsSelectReasonProblemPresenter(rxSchedulers, reasonsInteractor, type);
    }
}
