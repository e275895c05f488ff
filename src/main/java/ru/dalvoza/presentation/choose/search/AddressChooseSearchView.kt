/*
 * Declares what the address search screen can be told to do. Loading state and suggestions are
 * kept and replayed to a reattached view, while the other commands run only once.
 */
package ru.dalvoza.presentation.choose.search

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import addresssearch.Suggestion
import ru.dalvoza.domain.order.FullAddressInfo

@AddToEndSingle
interface AddressChooseSearchView : MvpView {
    fun setLoading(loading: Boolean)
    fun showSuggestions(addresses: List<Suggestion>)
    @OneExecution
    fun showNothingFound()
    @OneExecution
    fun notifyAddressSelected(address: FullAddressInfo)

    @OneExecution
    fun showError(errorText: String)
}
