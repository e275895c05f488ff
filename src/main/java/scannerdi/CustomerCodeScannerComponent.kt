package scannerdi

import android.Manifest
import app.di4.AppComponent
import ru.dalvoza.code_scanner.presentation.code.CodeScannerContainer
import ru.dalvoza.code_scanner.presentation.code.CodeScannerPresenter
import usecase.GetBarcodeScannerType
import usecase.GetSupportedBarcodeTypes

/**
 * The code scanner's component in the customer app: its presenters read the app's schedulers and
 * ask for the camera through the screen that is shown.
 */
class CustomerCodeScannerComponent(private val app: AppComponent) : CodeScannerComponent {

    override fun presenterFactory(): CodeScannerPresenterFactory = CodeScannerPresenterFactory { handler ->
        CodeScannerPresenter(
            app.rxScheduler,
            GetSupportedBarcodeTypes(),
            GetBarcodeScannerType(),
            CameraPermissionResolver(app.permissions, Manifest.permission.CAMERA),
            CodeScannerContainer(app.context),
            handler
        )
    }
}
