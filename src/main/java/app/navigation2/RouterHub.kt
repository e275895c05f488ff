/*
 * Holds the CommonNavigator created from one context and router root.
 */
package app.navigation2

import android.content.Context
import app.navigation.RouterRoot
import ru.dalvoza.CommonNavigator

class RouterHub(
    context: Context,
    router: RouterRoot
) {
    val navigator = CommonNavigator(context, router)
}
