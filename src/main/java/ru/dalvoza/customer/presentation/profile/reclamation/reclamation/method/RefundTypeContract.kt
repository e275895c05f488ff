/*
 * Declares the presenter operations the refund-type screen calls: loading the methods, confirming
 * the choice and reacting to a radio selection.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.design.dialog.SingleSelectDelegate as RadioItemDelegate

interface RefundTypeContract : BasePresenter2 {
  fun getRefundMethods()
  fun confirm()
  fun onRefundTypeSelected(item: RadioItemDelegate.Item)
}
