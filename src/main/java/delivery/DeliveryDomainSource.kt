package delivery

/**
 * The courier's cancel reasons, under the name the problem screen uses.
 */
typealias DeliveryDomainSource = dc.GetCancelProductReasons
