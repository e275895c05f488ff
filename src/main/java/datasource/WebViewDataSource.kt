package datasource

import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Provider
import ru.dalvoza.webview_dialog.domain.WebViewDialogStoreFactory

/**
 * Builds the web view dialog's store factory on the shared MVIKotlin store factory.
 */
class WebViewDataSource(
    private val storeFactoryProvider: Provider<StoreFactory>,
) : WebViewDialogStoreFactory.StoreFactoryProvider {
    override val storeFactory2: WebViewDialogStoreFactory
        get() = WebViewDialogStoreFactory(storeFactoryProvider.get())
}
