/*
 * Shows the stories screen inside a fragment. It reads the banner list and the selected banner
 * from the fragment arguments, builds a StoriesViewModel from them, and renders StoriesScreen from
 * the view model's state. One-time labels from the view model become a banner action or a router
 * close.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import navigation.CancelClickListener
import app.di.ApplicationComponent.ComponentHolder
import component.ApiComponent
import keeper.InstanceKeeperProvider
import kotlinx.coroutines.flow.collectLatest
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.base.navigation.deep.findDeepNavigationHandler
import ru.dalvoza.stories.di.StoriesInjector
import ru.dalvoza.stories.presentation.StoriesViewModel
import app.promotion.PromotionBannerHandler
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class StoriesFragment: ComposeFragment() {

    companion object

    /**
     * Each read goes back to the fragment arguments. A value of the wrong type throws
     * ClassCastException, and an absent value fails the non-null cast.
     */
    private val banners by BannersArgument(this)
    private val selectedBanner by SelectedBannerArgument(this)
    /**
     * Lazy, so the arguments are first read when content() touches the view model. The cast throws
     * if the injector instance is not an ApiComponent.
     */
    private val viewModel: StoriesViewModel by lazy {
        (StoriesInjector.instance as ApiComponent).viewModelFactory()
            .create(InstanceKeeperProvider.of(this), selectedBanner, banners)
    }
    /**
     * The lambdas look up the router and the deep navigation handler only when a banner is
     * handled. The !! throws if no handler is found then.
     */
    private val bannerClickHandler: PromotionBannerHandler = PromotionBannerHandler(
        ComponentHolder.INSTANCE.buildConfig,
        { findRouter() },
        this::startActivity,
        { findDeepNavigationHandler()!! }
    )


    @Composable
    override fun content() {
        val state = viewModel.states.subscribeAsState().value
        // Keyed on viewModel, so collection starts once and is cancelled when content leaves
        // composition. collectLatest cancels unfinished handling of a label when a newer one
        // arrives.
        LaunchedEffect(viewModel) {
            viewModel.labels.collectLatest {
                when (it) {
                    is StoriesViewModel.Intent2.OnBannerClick -> {
                        bannerClickHandler.handleBanner(requireContext(), it.banner.action)
                    }
                    is StoriesViewModel.Intent2.Exit -> {
                        findRouter().execute(CancelClickListener.DEFAULT)
                    }
                }
            }
        }
        StoriesScreen(state, onCloseStoryScreen = viewModel::onExit)
    }

    private class BannersArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, List<Banner>> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<Banner> {
            val value = fragment.arguments?.get("ARG_BANNERS")
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property ARG_BANNERS has different class type")
            }
            @Suppress("UNCHECKED_CAST")
            return value as List<Banner>
        }
    }

    private class SelectedBannerArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, Banner> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Banner {
            val value = fragment.arguments?.get("ARG_SELECTED_BANNER")
            if (value != null && value !is Banner) {
                throw ClassCastException("Property ARG_SELECTED_BANNER has different class type")
            }
            return value as Banner
        }
    }
}
