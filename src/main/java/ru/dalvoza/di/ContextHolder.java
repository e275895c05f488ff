/*
 * Keeps a reference to the ApplicationComponent, with self pointing back at this instance.
 */
package ru.dalvoza.di;

import app.di.ApplicationComponent;

public final class ContextHolder {
    public final ApplicationComponent appDeps;
    public final ContextHolder self = this;

    public ContextHolder(ApplicationComponent applicationComponent) {
        this.appDeps = applicationComponent;
    }
}
