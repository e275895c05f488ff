package shops

import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.ShopsNavigator
import ru.dalvoza.ShopsRouter
import ru.dalvoza.customer.presentation.RegionSelectFlow

/**
 * The shops feature, registered with the feature registry at start: the screens are found there
 * as [ShopsRouter].
 */
object ShopsFeature : ShopsRouter by ShopsNavigator(RegionSelectFlow(FeatureRegistryHolder.registry))
