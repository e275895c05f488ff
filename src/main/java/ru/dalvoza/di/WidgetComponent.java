/*
 * Exposes the name suggestions view-model factory through WishlistPresenterProvider. It also
 * defines three raw providers, each calling one getter on a CoreComponent or ApplicationComponent
 * per get() and rejecting null through checkNotNullFromComponent. Its public fields are not
 * assigned in this class, so presentationSource must be set before getPresenter is used.
 */
package ru.dalvoza.di;

import android.content.Context;
import app.buildvars.BuildConfig;
import app.core.CoreComponent;
import app.di.ApplicationComponent;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.presentation.NameSuggestionsViewModelFactory;

public final class WidgetComponent implements WishlistPresenterProvider {
    /**
     * Holds a UserDataSourceProvider, which yields a non-null UserDataSource as Object.
     */
    public UserDataSourceProvider userDataSourceSource;
    /**
     * Typed to supply StoreFactory instances.
     */
    public dagger.internal.Provider<StoreFactory> stateProvider;
    /**
     * getPresenter reads its factory from this field.
     */
    public dagger.internal.Factory presentationSource;

    /**
     * Returns the ApplicationComponent's BuildConfig, null-checked. No field of this class holds
     * one.
     */
    public static final class BuildConfigProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public BuildConfigProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            BuildConfig buildConfig = this.component.getBuildConfig();
            dagger.internal.Preconditions.checkNotNullFromComponent(buildConfig);
            return buildConfig;
        }
    }

    /**
     * Returns the ApplicationComponent's Context, null-checked. No field of this class holds one.
     */
    public static final class ContextProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public ContextProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            Context context = this.component.getContext();
            dagger.internal.Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Returns the core component's UserDataSource. A null value becomes a NullPointerException
     * from checkNotNullFromComponent.
     */
    public static final class UserDataSourceProvider implements dagger.internal.Provider {
        public final CoreComponent component;

        public UserDataSourceProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            UserDataSource userDataSource = this.component.getUserDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(userDataSource);
            return userDataSource;
        }
    }

    /**
     * Calls presentationSource.get() on each invocation and casts the result. It throws
     * NullPointerException if the field was never assigned and ClassCastException if get() returns
     * another type, while a null result passes through the cast unchanged.
     */
    @Override // ru.dalvoza.di.WishlistPresenterProvider
    public final NameSuggestionsViewModelFactory.Factory getPresenter() {
        return (NameSuggestionsViewModelFactory.Factory) this.presentationSource.get();
    }
}
