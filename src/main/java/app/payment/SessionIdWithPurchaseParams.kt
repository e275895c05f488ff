package app.payment

/** The session-id-with-purchase use case names its request params SessionIdWithPurchaseParams. */
typealias SessionIdWithPurchaseParams = GetSessionIdWithPurchaseUseCaseRequestParams

/** The use case that asks for a session id with purchase data is CheckSPayStateUseCase. */
typealias GetSessionIdWithPurchaseUseCase = CheckSPayStateUseCase
