package spay.sdk.core

typealias ResultType = PaymentResultViewModel.ResultType
