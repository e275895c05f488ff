/*
 * Creates the SDK object and, while creating it, registers its API instance in the shared
 * component bindings under the API class.
 */
package app.payment

import android.content.Context
import bms.BmsApi
import bms.BmsSdk
import component.BindingMap
import component.ComponentHolder
import java.util.Collections

class SdkInitializer(
    context: Context,
    settings: FingerprintConfig,
    dependencies: FingerprintCallbacks
) {

    val sdkBuilder: BmsSdk = BmsSdk(
        context,
        settings,
        dependencies
    ).apply {
        with(this) {
            // initListener points at this initializer only while the binding is registered and is
            // cleared right after.
            initListener = this@SdkInitializer
            // Registers the created API instance in the component bindings
            val bindings: BindingMap = scope.container.resolve(ComponentHolder::class.java).bindings()
            bindings.values.putAll(Collections.singletonMap(BmsApi::class.java, apiProvider.get()))
            initListener = null
        }
    }
}
