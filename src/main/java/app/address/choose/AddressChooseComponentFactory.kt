/*
 * Each create call builds a new AddressChooseComponentImpl from the strategy in Args and the
 * application-wide components kept in ApplicationComponent.Holder and AppComponent.Holder.
 */
package app.address.choose

import app.di4.AppComponent
import app.di.ApplicationComponent
import component.ComponentFactory
import ru.dalvoza.domain.address.choose.AddressChooseStrategy

object AddressChooseComponentFactory : ComponentFactory<AddressChooseComponent, AddressChooseComponentFactory.Args>() {

    data class Args(val strategy: AddressChooseStrategy)

    override fun create(args: Args, key: String): AddressChooseComponent {
        return AddressChooseComponentImpl(ApplicationComponent.Holder.INSTANCE, AppComponent.Holder.INSTANCE, args.strategy)
    }
}
