package usecase

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.barcode.BarcodeType

/**
 * The barcode formats the scanner is told to look for: every format the app knows.
 */
class GetSupportedBarcodeTypes : SingleUseCase<Empty, List<BarcodeType>>() {

    override fun execute(params: Empty): Single<List<BarcodeType>> =
        Single.fromCallable { BarcodeType.values().toList() }

    operator fun invoke(params: Empty): Single<List<BarcodeType>> = execute(params)
}
