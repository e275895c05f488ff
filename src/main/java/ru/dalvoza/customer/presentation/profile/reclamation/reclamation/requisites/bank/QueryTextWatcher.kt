/*
 * After every edit, hands the field's full text to the fragment's presenter and leaves debouncing
 * and search to it. The other two callbacks do nothing.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.requisites.bank

import android.text.Editable
import android.text.TextWatcher

internal class QueryTextWatcher(private val fragment: SelectBankAccountDetailsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        fragment.presenter.onQueryChanged(s.toString())
    }

}
