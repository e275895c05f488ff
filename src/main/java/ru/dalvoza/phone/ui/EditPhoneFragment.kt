/*
 * Shows a Compose screen for editing a phone number, passed in through fragment arguments. The
 * number and an instance keeper go to a view model built by the injector, and the screen draws
 * that view model's state. While composed, the fragment collects the view model's effects: a
 * dismiss navigates back, and a submitted phone navigates back and then sends the number under
 * RESULT_KEY. On entering composition it also asks for contacts permission and tells the view
 * model once the permission is granted.
 */
package ru.dalvoza.phone.ui

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import instancekeeper.instanceKeeper
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2 as BackCommand
import ru.dalvoza.PhoneResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.phone.di.EditPhoneInjector
import ru.dalvoza.phone.presentation.EditPhoneViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class EditPhoneFragment : ComposeFragment() {

    /**
     * The arguments are read again on each access, so a missing or non-String "number_phone" entry
     * throws when the value is read.
     */
    private val phone: String by PhoneArgument(fragment = this)

    /**
     * The view model is built lazily, so the arguments are only read when the content first uses
     * it.
     */
    private val viewModel by lazy {
        EditPhoneInjector.component
            .factory()
            .create(instanceKeeper = instanceKeeper(), phone = phone)
    }

    class PhoneArgument(
        private val fragment: Fragment,
    ) : ReadOnlyProperty<Any?, String> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): String {
            // A null value falls through to the cast below, which throws for a null passed to a
            // non-null String.
            val value = fragment.arguments?.get("number_phone")
            if (value != null && value !is String) {
                throw ClassCastException("Property number_phone has different class type")
            }
            return value as String
        }
    }


    @Composable
    override fun content(): Unit = with(viewModel) {
        val state by state.subscribeAsState()
        // Keyed on the view model, so the collection starts once and restarts only if the instance
        // changes; collectLatest cancels the handling of an effect when a newer one arrives.
        LaunchedEffect(viewModel) {
            events.collectLatest {
                when (it) {
                    is EditPhoneViewModel.Effect.Dismiss -> findRouter().execute(BackCommand)
                    is EditPhoneViewModel.Effect.PhoneSubmitted -> {
                        findRouter().execute(BackCommand)
                        RESULT_KEY.sendResult(this@EditPhoneFragment, PhoneResult(phone = it.phone))
                    }
                }
            }
        }
        EditPhoneScreen(
            state = state,
            onBackPressed = viewModel::onBackPressed,
        )
        RequestPermission(viewModel::onContactsLoaded)
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun RequestPermission(onContactsLoaded: () -> Unit) {
        val readContactsPermission = rememberPermissionState(Manifest.permission.READ_CONTACTS)

        // The effect below calls the latest callback without restarting when the lambda changes.
        val lastOnContactsLoaded by rememberUpdatedState(newValue = onContactsLoaded)

        // Load contacts as soon as the permission becomes granted
        LaunchedEffect(readContactsPermission.status.isGranted) {
            if (readContactsPermission.status.isGranted) {
                lastOnContactsLoaded()
            }
        }

        // Keyed on Unit, so the request launches once each time this enters composition, not on
        // every recomposition.
        DisposableEffect(Unit) {
            readContactsPermission.launchPermissionRequest()
            onDispose { }
        }
    }

    companion object {
        val RESULT_KEY = FragmentResultWrapper<PhoneResult>("result_phone")
    }
}
