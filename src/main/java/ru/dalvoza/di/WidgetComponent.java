package ru.dalvoza.di;

import android.content.Context;
import app.buildvars.BuildConfig;
import app.core.CoreComponent;
import app.di.ApplicationComponent;
import pickup.PickupPointState;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.presentation.NameSuggestionsViewModelFactory;

/**
 * Fields are set from outside this class, and getPresenter only reads presentationSource.
 */
public final class WidgetComponent implements WishlistPresenterProvider {
    public UserDataSourceProvider userDataSourceSource;
    public L8.g_2<PickupPointState> stateProvider;
    public L8.d_2 presentationSource;

    public static final class BuildConfigProvider implements L8.g_2 {
        public final ApplicationComponent component;

        public BuildConfigProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            BuildConfig buildConfig = this.component.getBuildConfig();
            e6.d_2.b(buildConfig);
            return buildConfig;
        }
    }

    public static final class ContextProvider implements L8.g_2 {
        public final ApplicationComponent component;

        public ContextProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            Context context = this.component.getContext();
            e6.d_2.b(context);
            return context;
        }
    }

    /**
     * Queries CoreComponent on every get(), and the returned UserDataSource is not stored.
     */
    public static final class UserDataSourceProvider implements L8.g_2 {
        public final CoreComponent component;

        public UserDataSourceProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            UserDataSource userDataSource = this.component.getUserDataSource();
            e6.d_2.b(userDataSource);
            return userDataSource;
        }
    }

    @Override // ru.dalvoza.di.WishlistPresenterProvider
    public final NameSuggestionsViewModelFactory.Factory getPresenter() {
        // Throws ClassCastException if field a holds anything but a
        // NameSuggestionsViewModelFactory.Factory, and NullPointerException if presentationSource
        // is unset.
        return (NameSuggestionsViewModelFactory.Factory) this.presentationSource.a;
    }
}
