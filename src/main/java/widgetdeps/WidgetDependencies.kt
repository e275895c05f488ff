package widgetdeps

import ru.dalvoza.customer.presentation.di.CustomerGraph

/**
 * The graph the home-screen widgets read from; set once while the application builds it.
 */
object WidgetDependencies {
    lateinit var INSTANCE: CustomerGraph
}
