package ru.dalvoza.domain.order.employee

/**
 * Forgets the SoftPOS terminal logins saved on this device, as employee logout does.
 */
class EraseSoftposLoginsUseCase(val loginsDataSource: LoginsDataSource) {

    /** The saved SoftPOS logins. */
    fun interface LoginsDataSource {
        fun clear()
    }
}
