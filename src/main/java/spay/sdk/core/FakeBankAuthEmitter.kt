/*
 * Starts RedirectActivity with the received auth data stored under FAKE_BANK_AUTH_INTENT_KEY, and
 * ignores null values.
 */
package spay.sdk.core

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.FakeBankAuthData

internal class FakeBankAuthEmitter(private val fakeBankFragment: FakeBankFragment) : FlowCollector<FakeBankAuthData?> {
    override suspend fun emit(value: FakeBankAuthData?) {
        value?.let {
            fakeBankFragment.apply {
                // requireActivity throws if the fragment is no longer attached when a value
                // arrives.
                requireActivity().startActivity(
                    Intent(context, RedirectActivity::class.java)
                        .putExtra(
                            "FAKE_BANK_AUTH_INTENT_KEY",
                            it
                        )
                )
            }
        }
    }
}
