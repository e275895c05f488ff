/*
 * Hosts the Compose profile screen in a fragment and turns one-off effects from a lazily built
 * view model into navigation, window changes and bottom-sheet dialogs. content() renders the view
 * state and collects the effect stream, passing each effect to handleEffect. The view model is
 * started when the fragment is resumed while visible, when it is unhidden, and when the
 * edit-profile screen returns RESULT_OK. Logout and logout-error dialogs report back under
 * KEY_LOGOUT_RESULT to the listener registered in onCreate, which calls stop() on OK.
 */
package ru.dalvoza.customer.presentation.newprofile.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.NavigationHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import app.customer.profile.ProfileFormComponent
import app.buildvars.FeatureRegistryHolder
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import app.navigation.BackCommand2 as BackCommand
import app.navigation.NavigateCommand2 as NavigateCommand
import navigation.forwardResultToFragment
import app.navigation.toRoute
import ru.dalvoza.LoyaltyRouter
import ru.dalvoza.ProfileRouter
import ru.dalvoza.customer.presentation.newprofile.di.NewProfileInjector
import app.component.DefaultComponentHost
import app.component.SavedStateKeeper
import app.component.retainedInstanceKeeper
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract
import ru.dalvoza.customer.presentation.newprofile.presentation.NewProfileViewModel
import ru.dalvoza.navgroup.NavEntryNavigator
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.extension.toggleOrientation
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setActionCancelName
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setActionOkName
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setAutoDismiss
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setKey
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setMessage
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.setTitle
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment.Companion.showCancelable

class NewProfileFragment : ComposeFragment() {

    /**
     * Built on first access, from content() or a lifecycle callback, and kept for the fragment's
     * life. The cast throws if the injected component is not a ProfileFormComponent.
     */
    private val viewModel: NewProfileViewModel by lazy {
        val component = NewProfileInjector.component.value as ProfileFormComponent
        // Built like CatalogFragment's host, on this fragment's visibility-driven lifecycle.
        component.getPresenterFactory().create(
            DefaultComponentHost(componentContext.lifecycle, SavedStateKeeper(savedStateRegistry), viewModelStore.retainedInstanceKeeper(), null)
        )
    }
    /**
     * Each read goes through the delegate's getValue, so the navigator is fetched from the feature
     * registry on every access rather than cached.
     */
    private val navEntryNavigator: NavEntryNavigator by NavEntryNavigatorProvider

    @Composable
    override fun content() {
        val state by viewModel.viewState.subscribeAsState()
        // Keyed on viewModel, so collection is not restarted on recomposition. runCatching logs a
        // failing effect and keeps collecting, so one bad effect does not stop later ones.
        LaunchedEffect(viewModel) {
            viewModel.states.collectLatest { effect ->
                runCatching { handleEffect(effect) }.onFailure(Logger::d)
            }
        }
        Box {
            NewProfileScreen(state)
        }
    }

    /**
     * Covers a fragment that is already resumed and then shown again, since onResume does not run
     * in that case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        // The isHidden check keeps a hidden fragment from starting on resume; start() can
        // therefore run more than once over the fragment's life.
        if (!isHidden) viewModel.start()
    }

    private val profileRouter: ProfileRouter by ProfileRouterProvider
    private val loyaltyRouter: LoyaltyRouter by LoyaltyRouterProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the dialog result is received even after the fragment is
        // recreated. Only OK stops the view model; cancel or dismissal does nothing.
        AlertBottomSheetFragment.setResultListener(this, KEY_LOGOUT_RESULT) { controlResult ->
            when (controlResult) {
                AlertBottomSheetFragment.ControlResult.OK -> viewModel.stop()
                else -> Unit
            }
        }
    }

    private fun handleEffect(effect: NewProfileContract.Effect) {
        when (effect) {
            // The edit screen's result is tied to this fragment under EDIT_PROFILE_REQUEST_CODE,
            // and onActivityResult reloads on RESULT_OK.
            NewProfileContract.Effect.OpenProfile -> findRouter().execute(
                NavigateCommand(
                    profileRouter.createEditProfileFragment().toRoute()
                        .forwardResultToFragment(this, EDIT_PROFILE_REQUEST_CODE),
                    false
                )
            )

            NewProfileContract.Effect.LoggedOut -> findRouter().execute(BackCommand)

            is NewProfileContract.Effect.OpenEntry -> {
                val profileGroup = effect.navigationEntry
                navEntryNavigator.navigate(
                    requireContext(),
                    findRouter(),
                    profileGroup,
                    effect.serverUrl,
                    effect.source
                )
            }

            // Toggles orientation and the keep-screen-on flag together. For example, flags without
            // FLAG_KEEP_SCREEN_ON give 0 after the mask, so the flag is added; if the bit is set,
            // the result is nonzero and the flag is cleared. Null attributes compare unequal to 0,
            // which also leads to clearFlags.
            NewProfileContract.Effect.IncreaseBrightness -> {
                requireActivity().toggleOrientation()
                requireActivity().window?.run {
                    if (attributes?.flags?.and(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0)
                        addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }

            // The key routes the dialog's button result to the listener set up in onCreate.
            NewProfileContract.Effect.Logout -> {
                AlertBottomSheetFragment()
                    .setTitle(getString(2131952336))
                    .setMessage(getString(2131952335))
                    .setActionOkName(getString(2131952115))
                    .setActionCancelName(getString(2131952104))
                    .setAutoDismiss()
                    .setKey(KEY_LOGOUT_RESULT)
                    .showCancelable()
                    .show(parentFragmentManager, null)
            }

            NewProfileContract.Effect.OpenLoyaltyProgram -> NavigationHelper.navigateTo(loyaltyRouter.create().toRoute(), false, findRouter())
            // Uses the same result key as the logout dialog, so its OK button also reaches
            // viewModel.stop().
            NewProfileContract.Effect.LogoutError -> {
                AlertBottomSheetFragment()
                    .setTitle(getString(2131952897))
                    .setMessage(getString(2131952898))
                    .setActionOkName(getString(2131952907))
                    .setActionCancelName(getString(2131952099))
                    .setAutoDismiss()
                    .setKey(KEY_LOGOUT_RESULT)
                    .showCancelable()
                    .show(parentFragmentManager, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and request codes other than
        // EDIT_PROFILE_REQUEST_CODE fall through the when with no effect.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            EDIT_PROFILE_REQUEST_CODE -> viewModel.start()
        }
    }

    /**
     * Stateless delegate providers: each getValue looks the requested interface up in the global
     * feature registry.
     */
    private object NavEntryNavigatorProvider {
        operator fun getValue(
            self: NewProfileFragment,
            property: KProperty<*>,
        ): NavEntryNavigator = FeatureRegistryHolder.registry.getFeature(NavEntryNavigator::class.java)
    }

    private object ProfileRouterProvider {
        operator fun getValue(
            self: NewProfileFragment,
            property: KProperty<*>
        ): ProfileRouter = FeatureRegistryHolder.registry.getFeature(ProfileRouter::class.java)
    }

    private object LoyaltyRouterProvider {
        operator fun getValue(
            self: NewProfileFragment,
            property: KProperty<*>
        ): LoyaltyRouter = FeatureRegistryHolder.registry.getFeature(LoyaltyRouter::class.java)
    }

    companion object {
        private const val KEY_LOGOUT_RESULT = "KEY_RESULT_ARE_YOU_SURE_WANT_TO_LOGOUT"
        private const val EDIT_PROFILE_REQUEST_CODE = 1100
    }
}
