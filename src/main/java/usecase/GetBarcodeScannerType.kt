package usecase

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.barcode.BarcodeScannerType

/**
 * The engine that reads barcodes from the camera: ML Kit, the one engine the scanner has.
 */
class GetBarcodeScannerType : SingleUseCase<Empty, BarcodeScannerType>() {

    override fun execute(params: Empty): Single<BarcodeScannerType> =
        Single.fromCallable { BarcodeScannerType.values().first() }

    operator fun invoke(params: Empty): Single<BarcodeScannerType> = execute(params)
}
