/*
 * Holds a PayDataContract as a DataSourceUseCase constructed with 0.
 */
package app.payment

import usecase.DataSourceUseCase as UseCase
import spay.sdk.core.PayDataContract

class SPayContractWrapper(
    val sPayDataContract: PayDataContract,
) : UseCase(0)
