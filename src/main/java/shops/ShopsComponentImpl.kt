package shops

import app.di.ApplicationComponent
import app.di4.AppComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.di.shops.ShopFeatureComponent
import ru.dalvoza.di.shops.ShopsComponent

/**
 * The shops feature component: builds the shops graph once, from the app components.
 */
class ShopsComponentImpl(
    changedFlags: ChangedFlags,
    applicationComponent: ApplicationComponent,
    appComponent: AppComponent,
) : ShopFeatureComponent {

    override val feature: ShopsComponent = ShopsComponent(applicationComponent, appComponent)
}
