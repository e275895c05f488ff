package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

/**
 * The prolong component under the name its state mapper and click references use.
 */
typealias ProlongViewModelImpl = ProlongComponentImpl
