package ru.dalvoza.customer.presentation.profile.order.pager

import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.BaseView

/**
 * The orders pager's presenter: the pages are fixed, so it only holds the screen.
 */
class OrdersPagerPresenter : AbstractPresenter<BaseView>()
