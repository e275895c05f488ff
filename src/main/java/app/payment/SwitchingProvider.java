/*
 * Chooses what get builds by switchId. A value of 0 gives a new SdkContext; any other value gives
 * a DefaultSuggestionRetrievementStrategy over an AddressSearch read from component.
 */
package app.payment;

import ru.dalvoza.domain.address.choose.search.DefaultSuggestionRetrievementStrategy;
import ru.dalvoza.geocoder.domain.AddressSearch;
import support.AnalyticsEvent;

public final class SwitchingProvider implements di.Factory {
    public final int switchId;
    public final Object component;
    public SwitchingProvider(Object component, int switchId) { this.switchId = switchId; this.component = component; }
    @Override
    public final Object get() {
        int switchId = this.switchId;
        Object component = this.component;
        switch (switchId) {
            // Calling getClass on the cast value makes case 0 throw unless component is a non-null
            // AnalyticsEvent, even though the new SdkContext takes no arguments.
            case 0: { ((AnalyticsEvent) component).getClass(); return new SdkContext(); }
            // Any switchId other than 0 lands here, so component must then be a dagger.internal.Provider
            // yielding an AddressSearch.
            default: { AddressSearch addressSearch = (AddressSearch) ((dagger.internal.Provider) component).get(); return new DefaultSuggestionRetrievementStrategy(addressSearch); }
        }
    }
}
