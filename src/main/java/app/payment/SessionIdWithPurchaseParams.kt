package app.payment

/** The session-id-with-purchase use case names its request params SessionIdWithPurchaseParams. */
typealias SessionIdWithPurchaseParams = GetSessionIdWithPurchaseUseCaseRequestParams
