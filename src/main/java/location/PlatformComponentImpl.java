/*
 * Dependency injection component that exposes a location provider. Three small provider classes
 * fetch a request factory, a repository and Rx schedulers from parent components. Each provider
 * passes its value through Preconditions2.checkNotNull before returning it, so a missing binding
 * fails at lookup rather than later when it is used. The locationProvider field is public and is
 * read again on each getLocation call.
 */
package location;

import analytics.AnalyticsComponent;

import checks.Preconditions2;

import datasource.Repository;
import datasource.RequestFactory;

import app.di.ApplicationComponent;

import inject.Provider;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.location.LocationProvider;

public final class PlatformComponentImpl implements PlatformComponent {
    /**
     * Must be assigned before getLocation is called, because nothing in this class sets it.
     */
    public Provider<LocationProvider> locationProvider;

    public static final class FirstDependencyProvider implements Provider {
        public final AnalyticsComponent component;

        public FirstDependencyProvider(AnalyticsComponent analyticsComponent) {
            this.component = analyticsComponent;
        }

        @Override
        public final Object get() {
            // The parent component is asked again on every get, and nothing is cached here.
            RequestFactory requestFactory = this.component.getRequestFactory();
            Preconditions2.checkNotNull(requestFactory);
            return requestFactory;
        }
    }

    public static final class SecondDependencyProvider implements Provider {
        public final AnalyticsComponent component;

        public SecondDependencyProvider(AnalyticsComponent analyticsComponent) {
            this.component = analyticsComponent;
        }

        @Override
        public final Object get() {
            Repository repository = this.component.getRepository();
            Preconditions2.checkNotNull(repository);
            return repository;
        }
    }

    public static final class ThirdDependencyProvider implements Provider {
        public final ApplicationComponent component;

        public ThirdDependencyProvider(ApplicationComponent applicationComponent) {
            this.component = applicationComponent;
        }

        @Override
        public final Object get() {
            RxSchedulers rxScheduler = this.component.getRxScheduler();
            Preconditions2.checkNotNull(rxScheduler);
            return rxScheduler;
        }
    }

    @Override
    public final LocationProvider getLocation() {
        // Delegates on every call, so whether each call gets a new LocationProvider depends on the
        // assigned provider.
        return this.locationProvider.get();
    }
}
