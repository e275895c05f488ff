/*
 * Ties the add-to-favorite-list flow to a host fragment's lifecycle. The constructor registers
 * this object as a lifecycle observer. On ON_CREATE it builds the dependency graph, registers
 * presenter factories in ComponentHolder and creates an AddToFavoriteListPresenter with its
 * AddToFavoriteListView; on ON_DESTROY it stops and drops both. In between, showTitle loads lists
 * for a product, and showDetails stores the callback that the view and presenter reach through
 * safe calls, so events that fire before it is set do nothing.
 */
package ru.dalvoza.favorites.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.di.ApplicationComponent
import catalog.CompletableDelayThreeUseCaseFactory
import catalog.CompletableDelayTwoUseCaseFactory
import catalog.CompletableDelayUseCase
import catalog.CountedDelayTaskUseCaseFactory
import catalog.CountedDelayUseCaseFactory
import catalog.DelayUseCaseFactory
import catalog.DelayedTaskUseCaseFactory
import catalog.EmptyObservableUseCaseFactory
import catalog.ListSectionsUseCaseFactory
import catalog.OrderUseCase
import catalog.GetFavoriteListUseCase
import catalog.ModifyFavoriteListUseCase
import catalog.CreateFavoriteListUseCase
import catalog.RenameFavoriteListUseCase
import dagger.internal.InstanceFactory
import ru.dalvoza.favorites.data.FavoriteListsRepository
import catalog.SingleDelayUseCaseFactory
import checks.Preconditions2
import app.core.CoreComponent
import registry.ComponentHolder
import ru.dalvoza.FavoriteListDetailsView
import ru.dalvoza.FavoriteListFlowStarter
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.di.FavoriteListChangeFactoryImpl
import ru.dalvoza.di.FavoriteListDetailsPresenterFactory
import ru.dalvoza.di.FavoritePagesPresenterFactory
import ru.dalvoza.di.SecondaryComponentHolder
import ru.dalvoza.domain.catalog.CatalogDomainSource
import ru.dalvoza.domain.catalog.CatalogInteractorFactory
import ru.dalvoza.domain.catalog.CatalogRepositoryFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.favorites.FavoritesRepository
import ru.dalvoza.favorites.list.change.ChangeListFactory
import ru.dalvoza.favorites.list.details.ListDetailsFactory
import ru.dalvoza.favorites.list.product.AddToFavoriteListPresenter
import ru.dalvoza.favorites.list.product.AddToFavoriteListView
import ru.dalvoza.favorites.list.product.FavoriteListConstants
import ru.dalvoza.presentation.base.AbsBaseFragment

internal class FavoriteListFlowStarterImpl(
    hostFragment: AbsBaseFragment<*>,
    viewStateProxy: FavoriteListDetailsView.FavoriteListDetailsCallbacks
) : FavoriteListFlowStarter, LifecycleObserver {

    internal val hostFragment: AbsBaseFragment<*>
    private val viewStateProxy: FavoriteListDetailsView.FavoriteListDetailsCallbacks
    /**
     * Non-null only between ON_CREATE and ON_DESTROY; showTitle checks it to decide whether lists
     * can be fetched right away.
     */
    internal var presenter: AddToFavoriteListPresenter? = null
    private var view: AddToFavoriteListView? = null
    private var callback: FavoriteListDetailsView.ProductAddedCallback? = null

    init {
        this.hostFragment = hostFragment
        this.viewStateProxy = viewStateProxy
        // This call runs last because LifecycleRegistry replays missed events synchronously inside
        // addObserver. For a host that is already created, start() executes here and needs
        // hostFragment and viewStateProxy assigned.
        hostFragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private fun start() {
        // The AuthComponent is built once and shared through SecondaryComponentHolder, so later
        // flows reuse the same graph instead of creating another.
        if (SecondaryComponentHolder.instance == null) {
            SecondaryComponentHolder.instance =
                AuthComponent(ApplicationComponent.INSTANCE, CoreComponent.INSTANCE)
        }
        val component: AuthComponent = SecondaryComponentHolder.instance!!
        val favoriteListRepository: FavoritesRepository = FavoritesRepository(
            component.rxSource, component.authFactory,
            component.authRepository
        )
        // The list use cases read the favourite lists service of the core graph.
        val favoriteLists = FavoriteListsRepository(CoreComponent.INSTANCE.favoriteListsApi)
        ComponentHolder.register(FavoritePagesPresenterFactory(favoriteListRepository))

        // The same favoriteLists repository backs the create and rename use cases here and the get
        // and modify use cases of the presenter below. InstanceFactory.create wraps each ready use
        // case in a provider that returns that one instance.
        val changeListUseCase: ChangeListFactory = ChangeListFactory(
            component.rxSource,
            CountedDelayTaskUseCaseFactory(component.catalogSource),
            InstanceFactory.create(CreateFavoriteListUseCase(favoriteLists)),
            InstanceFactory.create(RenameFavoriteListUseCase(favoriteLists)),
            SingleDelayUseCaseFactory(component.catalogSource)
        )
        ComponentHolder.register(FavoriteListChangeFactoryImpl(changeListUseCase))

        val observableUseCase: EmptyObservableUseCaseFactory = EmptyObservableUseCaseFactory(component.catalogSource)
        val listDetailsUseCase: ListSectionsUseCaseFactory = ListSectionsUseCaseFactory(component.catalogSource)
        val listDetailsCountryObservableUseCase: CountedDelayUseCaseFactory = CountedDelayUseCaseFactory(component.catalogSource)
        val listDetailsCompactUseCase: CompletableDelayTwoUseCaseFactory = CompletableDelayTwoUseCaseFactory(component.catalogSource)

        // create favorites cache and catalog interactor
        val favoritesCache = FavoritesCacheFactory.create(
            component.authSource, component.profileSource, component.catalogSource
        )
        // The interactor receives the cache built just above, so the cache must be created first.
        val catalogInteractor = CatalogInteractorFactory.create(
            component.catalogSource, component.authSource, favoritesCache
        )
        val listDetailsRepository = CatalogRepositoryFactory.create(
            component.authSource, component.catalogSource
        )

        val listDetailsUpsaleUseCase: CompletableDelayThreeUseCaseFactory = CompletableDelayThreeUseCaseFactory(component.catalogSource)
        // This registration runs on every ON_CREATE of a host, so a recreated host registers new
        // factory instances built from the shared component.
        ComponentHolder.register(
            FavoriteListDetailsPresenterFactory(
                ListDetailsFactory(
                    component.rxSource,
                    observableUseCase,
                    listDetailsUseCase,
                    listDetailsCountryObservableUseCase,
                    listDetailsCompactUseCase,
                    catalogInteractor,
                    listDetailsRepository,
                    listDetailsUpsaleUseCase
                )
            )
        )

        val coreSource: CatalogDomainSource = component.coreSource.catalogDataSource
        Preconditions2.checkNotNull(coreSource)
        val orderUseCase: OrderUseCase = OrderUseCase(coreSource)
        val catalogSource2: CatalogDomainSource = component.coreSource.catalogDataSource
        Preconditions2.checkNotNull(catalogSource2)
        val completableDelayUseCase: CompletableDelayUseCase =
            CompletableDelayUseCase(catalogSource2)
        val favoriteListConstants: FavoriteListConstants = FavoriteListConstants()
        val scheduler: RxSchedulers = component.appDeps.rxScheduler
        Preconditions2.checkNotNull(scheduler)

        val presenter: AddToFavoriteListPresenter = AddToFavoriteListPresenter(
            GetFavoriteListUseCase(favoriteLists), ModifyFavoriteListUseCase(favoriteLists), favoriteListConstants,
            scheduler
        )
        // The trailing lambda reads callback when it fires, not when it is built, so a callback
        // given to showDetails after ON_CREATE is still used.
        val view: AddToFavoriteListView = AddToFavoriteListView(
            hostFragment, viewStateProxy, presenter
        ) { callback?.onProductAdded() }
        // The product comes from the host's arguments until showTitle names one.
        presenter.productId = ReadProductIdArgument(this)
        presenter.view = view
        // This uses the same late lookup as the view's lambda: if showDetails has not been called,
        // creating a list notifies nobody.
        presenter.onListCreated = { callback?.onListCreated() }
        this.presenter = presenter
        this.view = view
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun stop() {
        val view: AddToFavoriteListView? = this.view
        // view is null when start() never ran or stop() already ran, so a repeated ON_DESTROY
        // releases nothing a second time.
        if (view != null) {
            view.presenter.stop()
            view.disposables.dispose()
        }
        // With both cleared, showTitle after destruction only posts its runnable and skips
        // getLists.
        this.view = null
        this.presenter = null
    }

    override fun showDetails(callback: FavoriteListDetailsView.ProductAddedCallback) {
        // Only the last callback is kept; a later call replaces it.
        this.callback = callback
    }

    override fun showTitle(productId: String) {
        val callback: TitleRunnable = TitleRunnable(this, productId)
        // TitleRunnable waits until the host is resumed, while getLists below runs at once when a
        // presenter exists. For example, a call before ON_CREATE only queues the runnable.
        hostFragment.runWhenResumed(callback)
        val presenter: AddToFavoriteListPresenter? = this.presenter
        if (presenter != null) {
            presenter.getLists(productId)
        }
    }
}
