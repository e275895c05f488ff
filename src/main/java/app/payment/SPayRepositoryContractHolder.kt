/*
 * Holds a PaymentRepository and a PayDataContract in a DataSourceUseCase constructed with 0.
 */
package app.payment

import usecase.DataSourceUseCase as UseCase
import spay.sdk.core.PayDataContract

class SPayRepositoryContractHolder(
    val sPayRepository: PaymentRepository,
    val sPayDataContract: PayDataContract,
) : UseCase(0)
