package loyalty

import ru.dalvoza.LoyaltyFragmentFactoryImpl
import ru.dalvoza.LoyaltyRouter

/**
 * The loyalty programme feature, registered with the feature registry at start: the profile's bonus card opens
 * its screen through the [LoyaltyRouter].
 */
class LoyaltyFeature : LoyaltyRouter by LoyaltyFragmentFactoryImpl()
