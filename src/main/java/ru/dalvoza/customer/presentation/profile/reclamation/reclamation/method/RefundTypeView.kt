/*
 * Declares the screen operations the presenter drives: showing loading, content or error states,
 * filling and preselecting the refund list, enabling continue and reporting the confirmed refund
 * type.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.design.dialog.SingleSelectDelegate as RadioItemDelegate

interface RefundTypeView : BaseView {
  fun refundTypeSelected(refundType: Reclamation.RefundType)
  fun selectRefundType(refundType: Reclamation.RefundType)
  fun showRefundMethods(methods: List<RadioItemDelegate.Item>)
  fun showError(throwable: Throwable)
  fun showLoading()
  fun showContent()
  fun setContinueEnabled(enabled: Boolean)
}
