/*
 * Synchronously hands one attribution to the data source's saveAttribution, with no threading or
 * error handling of its own.
 */
package ru.dalvoza.domain.registration

class SaveAttribution(
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource
) : SyncUseCase.OneArg<Attribution, Unit>() {

    override fun invoke(params: Attribution) {
        deviceRegistrationDataSource.saveAttribution(params)
    }
}
