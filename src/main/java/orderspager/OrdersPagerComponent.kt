package orderspager

import app.di.ApplicationComponent
import app.di4.AppComponent

/**
 * The orders pager's graph: the application's and the app's components it is built from.
 */
class OrdersPagerComponent(
    val applicationComponent: ApplicationComponent,
    val appComponent: AppComponent,
)

/**
 * The orders pager graph, built by the first pager screen that attaches and shared by the later ones.
 */
object OrdersPagerComponentHolder {

    lateinit var INSTANCE: OrdersPagerComponent

    val isInitialized: Boolean get() = this::INSTANCE.isInitialized
}
