package Wd

/**
 * Module object of the analytics component's API binding.
 */
typealias SubscriptionMapper = viewmapping.SubscriptionMapper
