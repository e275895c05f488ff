/*
 * Loads the refund methods for a reclamation form off the main thread and pushes them to the view.
 * It also tracks the refund type the user picks, so that confirm can hand it back to the view for
 * routing.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method

import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.design.dialog.SingleSelectDelegate as RadioItemDelegate
import reclamation.ReclamationForm

class RefundTypePresenter(
  val rxSchedulers: RxSchedulers,
  val resourceManager: RefundTypeResourceManager,
  val reclamationForm: ReclamationForm,
) : AbstractPresenter<RefundTypeView>(), RefundTypeContract {

  /**
   * Stays null until a radio item is selected, and confirm does nothing while it is null.
   */
  private var selectedRefundType: Reclamation.RefundType? = null

  override fun getRefundMethods() {
    val disposable = Single
      .fromCallable(RefundTypeListCallable(this))
      .subscribeOn(rxSchedulers.ioScheduler())
      .observeOn(rxSchedulers.mainThreadScheduler())
      .doOnSubscribe {
        view.showLoading()
      }
      .doOnSuccess {
        view.showContent()
      }
      .subscribe(
        { refundMethods ->
          view.showRefundMethods(refundMethods)
          // Preselects the form's first refund type, if there is one, after the list has been
          // shown.
          reclamationForm.refundTypes.firstOrNull()?.let { refundType ->
            view.selectRefundType(refundType)
          }
        },
        view::showError,
      )
    addDisposable(disposables, disposable)
  }

  override fun confirm() {
    val refundType = selectedRefundType ?: return
    view.refundTypeSelected(refundType)
  }

  override fun onRefundTypeSelected(item: RadioItemDelegate.Item) {
    // The cast throws if a selected item carries a value that is not a RefundType.
    selectedRefundType = item.value as Reclamation.RefundType
    view.setContinueEnabled(true)
  }

  override fun start() {
    getRefundMethods()
  }
}
