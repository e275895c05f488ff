package app.payment

/** The card-list use cases name their request params CardsRequestParams (order id) and GetListOfCardsParams (purchase). */
typealias CardsRequestParams = GetListOfCardsWithOrderIdUseCaseRequestParams

typealias GetListOfCardsParams = GetListOfCardsWithPurchaseUseCaseRequestParams

/** The use cases call the SDK's repository SPayRepository as well. */
typealias SPayRepository = PaymentApi

/** The BNPL plan request as the order screen's flows name it. */
typealias PaymentPlanBnplParams = GetPaymentPlanBnplUseCaseRequestParams

/** The order-id payment token request as its lambda names it. */
typealias GetPaymentTokenWithOrderIdRequestParams = GetPaymentTokenWithOrderIdUseCaseRequestParams
