package ru.dalvoza.favorites.list.change;

import catalog.CountedDelayTaskUseCase;
import catalog.DelayUseCase;
import catalog.DelayedTaskUseCase;
import catalog.SingleDelayUseCase;
import catalog.SingleDelayUseCaseFactory;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.di.AuthComponent;

import L8.g_2;

/**
 * Holds providers only. Nothing is fetched at construction; each dependency is obtained when its
 * provider's get() is called.
 */
public final class ChangeListFactory {
    public final d9.a_2<RxSchedulers> rxProvider;
    public final d9.a_2<CountedDelayTaskUseCase> listProvider;
    public final d9.a_2<DelayedTaskUseCase> cacheProvider;

    public final d9.a_2<DelayUseCase> apiProvider;

    public final d9.a_2<SingleDelayUseCase> repositoryProvider;

    /**
     * The g_2 arguments are raw, so their element type is not checked here. Swapping two of them
     * compiles.
     */
    public ChangeListFactory(AuthComponent.RxSchedulersProvider rxProvider, g_2 listProvider, g_2 cacheProvider, g_2 apiProvider, SingleDelayUseCaseFactory repositoryProvider){
        this.rxProvider = rxProvider;
        this.listProvider = listProvider;
        this.cacheProvider = cacheProvider;

        this.apiProvider = apiProvider;

        this.repositoryProvider = repositoryProvider;
    }

}
