package featuredeps

import ru.dalvoza.customer.presentation.di.CustomerGraph

/**
 * The graph the features build their screens from; set once while the application builds it.
 */
object FeatureDependencies {
    lateinit var INSTANCE: CustomerGraph
}
