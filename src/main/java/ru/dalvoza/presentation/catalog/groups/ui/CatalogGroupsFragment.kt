/*
 * Hosts the catalog groups screen as a Compose-based fragment and connects it to navigation and
 * back handling. The first time the view model is used, the feature's dependency component is
 * wired by hand and stored in a process-wide holder. Later fragment instances reuse that component
 * and only create a new view model. While the content is composed, each store label is turned into
 * a router command. Back presses are sent to the view model as an intent.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.di.ApplicationComponent
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import app.core.CoreComponent as DataComponent
import app.buildvars.FeatureRegistryHolder
import groups.CatalogGroupsComponent
import groups.CatalogGroupsComponentHolder
import keeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import providers.CommonModuleClientFactory
import app.navigation.BackCommand2 as Back
import app.navigation.ForwardCommand as Forward
import routing.fragmentScreen
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.ProductNavigator as ProductRouter
import ru.dalvoza.data.common.CommonModule
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.auth.employee.seller.EmployeeProfileRepositoryFactory
import ru.dalvoza.domain.catalog.CatalogSourceUseCaseFactory as CatalogRepositoryFactory
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.navigation.OnBackPressedListener
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStore
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreDependencies
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactoryImpl
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsViewModelDependencies
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsViewModelFactoryImpl
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsViewModelImpl
import ru.dalvoza.presentation.catalog.product_scanner.ProductScannerScreen
import ru.dalvoza.region.select.SelectRegionRouter
import rxcompose.toCompositionDisposable

class CatalogGroupsFragment :
    ComposeFragment(),
    OnBackPressedListener {
    /**
     * The view model is lazy, so the first read in content() triggers the wiring. The component is
     * built only while the holder is empty, and each fragment instance gets its own view model
     * bound to its instance keeper.
     */
    private val viewModel: CatalogGroupsViewModelImpl by lazy {
        // The feature component is built once and kept in the holder
        if (CatalogGroupsComponentHolder.INSTANCE == null) {
            val applicationComponent = ApplicationComponent.INSTANCE
            val dataComponent = DataComponent.INSTANCE
            val commonModule = CommonModule()
            val component = CatalogGroupsComponent()
            component.storeFactoryProvider = CatalogGroupsComponent.StoreFactoryProvider(applicationComponent)
            component.contextProvider = CatalogGroupsComponent.ContextProvider(applicationComponent)
            // DoubleCheck memoizes, so the client factory runs at most once and every later get
            // returns the same client.
            component.clientProvider = DoubleCheck.provider<StoreFactory>(
                CommonModuleClientFactory.create(commonModule, component.contextProvider),
            )
            component.authRepositoryFactory =
                AuthRepositoryFactory(CatalogGroupsComponent.AuthDataSourceProvider(dataComponent))
            component.employeeProfileRepositoryFactory = EmployeeProfileRepositoryFactory(
                CatalogGroupsComponent.EmployeeProfileDataSourceProvider(dataComponent),
            )
            // The catalog repository factory and the groups data source provider stay local and
            // reach the rest of the code only through the store dependencies.
            val catalogRepositoryFactory =
                CatalogRepositoryFactory(CatalogGroupsComponent.CatalogDataSourceProvider(dataComponent))
            val catalogGroupsDataSourceProvider =
                CatalogGroupsComponent.CatalogGroupsDataSourceProvider(dataComponent)
            // InstanceFactory wraps the already built store factory, so every get returns that
            // same object.
            val storeFactory = InstanceFactory.create(
                CatalogGroupsStoreFactoryImpl(
                    CatalogGroupsStoreDependencies(
                        component.clientProvider,
                        component.storeFactoryProvider,
                        component.authRepositoryFactory,
                        component.contextProvider,
                        component.employeeProfileRepositoryFactory,
                        catalogRepositoryFactory,
                        catalogGroupsDataSourceProvider,
                    ),
                ),
            )
            // The view model factory depends on the store factory above, so the store factory must
            // be built first.
            component.viewModelFactoryProvider = InstanceFactory.create(
                CatalogGroupsViewModelFactoryImpl(
                    CatalogGroupsViewModelDependencies(component.storeFactoryProvider, storeFactory),
                ),
            )
            // The holder is assigned only after every field is set, so a later fragment that finds
            // it non-null gets a fully wired component.
            CatalogGroupsComponentHolder.INSTANCE = component
        }
        // Here the holder is non-null, because the branch above fills it whenever it was empty.
        CatalogGroupsComponentHolder.INSTANCE!!.viewModelFactoryProvider.get()
            .create(instanceKeeper(this@CatalogGroupsFragment))
    }

    /**
     * A ReadOnlyProperty runs its lambda on every read, so each access to a router looks it up in
     * the feature registry again rather than caching it.
     */
    private val productRouter: ProductRouter by ReadOnlyProperty<CatalogGroupsFragment, ProductRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(ProductRouter::class.java)
    }

    private val catalogRouter: CatalogRouter by ReadOnlyProperty<CatalogGroupsFragment, CatalogRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(CatalogRouter::class.java)
    }

    private val selectRegionRouter: SelectRegionRouter by ReadOnlyProperty<CatalogGroupsFragment, SelectRegionRouter> { _, _ ->
        FeatureRegistryHolder.registry.get(SelectRegionRouter::class.java)
    }

    companion object

    @Composable
    override fun content() {
        // subscribeAsState exposes the view model's screen states as Compose State, so the screen
        // recomposes whenever a new state is published.
        val states = viewModel.screenStates.subscribeAsState()

        // Keyed on the view model, the label subscription is made once when the content enters
        // composition. It is made again only if the view model instance changes.
        DisposableEffect(viewModel) {
            val disposable =
                viewModel.states.subscribe {
                    // OnLoadRequested goes back. OnProduct, OnCategory and OnClose push fragment
                    // screens built by the routers, and OnOpenHome pushes the scanner screen
                    // directly. Every Forward passes false as its second argument. OnBack does not
                    // push through execute; instead the coordinator shows search from the right
                    // with an empty query.
                    when (it) {
                        is CatalogGroupsStore.Label.OnLoadRequested -> findRouter().execute(Back)

                        is CatalogGroupsStore.Label.OnProduct -> findRouter().execute(
                            Forward(
                                fragmentScreen(
                                    productRouter.createProductFragmentByArticle(it.article, it.size)
                                ),
                                false,
                            )
                        )

                        is CatalogGroupsStore.Label.OnCategory -> findRouter().execute(
                            Forward(
                                fragmentScreen(
                                    catalogRouter.createCatalogScreenInGroup(it.categoryId, it.categoryName, it.segments, it.sortType)
                                ),
                                false,
                            )
                        )

                        is CatalogGroupsStore.Label.OnClose -> findRouter().execute(
                            Forward(
                                fragmentScreen(selectRegionRouter.createSelectFragment()),
                                false,
                            )
                        )

                        is CatalogGroupsStore.Label.OnBack -> catalogRouter.catalogCoordinator.showSearch(
                            findRouter(),
                            CatalogCoordinator.SearchAppearSide.RIGHT,
                            "",
                        )

                        is CatalogGroupsStore.Label.OnOpenHome ->
                            findRouter().execute(Forward(ProductScannerScreen.create(), false))
                    }
                }

            // Converting the Rx disposable into the effect's result ends the label subscription
            // when the content leaves composition.
            disposable.toCompositionDisposable()
        }
        // The tab flag defaults to true both when the fragment has no arguments and when the key
        // is absent.
        CatalogGroupsScreen(
            states.value,
            arguments?.getBoolean("is_for_tab", true) ?: true,
        )
    }

    /**
     * The OnLoadRequested label is pushed into the view model's intents. Returning true reports
     * the back press as handled by this fragment, so no other back handling runs for it.
     */
    override fun onBackPressed(): Boolean {
        viewModel.intents.onNext(CatalogGroupsStore.Label.OnLoadRequested)
        return true
    }
}
