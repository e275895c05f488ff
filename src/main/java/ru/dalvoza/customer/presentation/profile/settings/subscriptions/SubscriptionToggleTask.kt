/*
 * Runs when a subscription change completes, in one of two modes chosen by the constructor that
 * built it. Built with a SubscriptionsPresenter, it tells the view the flipped state and then
 * hides loading. Built with a ProductPresenter, it sets isInitialized to the given flag, but only
 * when the id matches the current product's id.
 */
package ru.dalvoza.customer.presentation.profile.settings.subscriptions

import io.reactivex.functions.Action as CompletionAction
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.product.ProductPresenter

class SubscriptionToggleTask : CompletionAction {
  // 0 when the target is a SubscriptionsPresenter, otherwise a ProductPresenter
  private val kind: Int
  private val target: AbstractPresenter<*>
  private val id: String
  private val enabled: Boolean

  constructor(target: SubscriptionsPresenter, id: String, enabled: Boolean) {
    this.kind = 0
    this.target = target
    this.id = id
    this.enabled = enabled
  }

  constructor(id: String, target: ProductPresenter, enabled: Boolean) {
    this.kind = 1
    this.id = id
    this.target = target
    this.enabled = enabled
  }

  override fun run() {
    when (kind) {
      0 -> {
        (target as SubscriptionsPresenter).view.updateSubscription(id, !enabled)
        target.view.hideLoading()
      }
      else -> {
        (target as ProductPresenter).run {
          if (id == requireProduct().id) {
            isInitialized = enabled
          }
        }
      }
    }
  }
}
