/*
 * Stores the application and core components for later use. The self field initializer sets self
 * to this before the constructor body runs.
 */
package ru.dalvoza.di;

import app.core.CoreComponent;
import app.di.ApplicationComponent;

public final class BaseComponent {
    public final BaseComponent self = this;
    public final ApplicationComponent appDeps;
    public final CoreComponent coreDeps;

    public BaseComponent(ApplicationComponent applicationComponent, CoreComponent appComponent) {
        this.appDeps = applicationComponent;
        this.coreDeps = appComponent;
    }
}
