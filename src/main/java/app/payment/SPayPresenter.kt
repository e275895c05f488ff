package app.payment

import spay.sdk.common.SPaySdkReducer
import app.base.BaseAction
import spay.sdk.core.PayDataContract

/**
 * A BaseAction(0) built on repository, data contract and reducer dependencies.
 */
internal class SPayPresenter(
    private val sPayRepository: SPayRepository,
    private val sPayDataContract: PayDataContract,
    private val sPaySdkReducer: SPaySdkReducer,
) : BaseAction(0)
