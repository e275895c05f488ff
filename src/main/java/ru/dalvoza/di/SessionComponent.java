/*
 * Pairs an ApplicationComponent with a modules.AppComponent in one object. It builds nothing and
 * exposes both as public final fields.
 */
package ru.dalvoza.di;

import app.di.ApplicationComponent;
import modules.AppComponent;

public final class SessionComponent {

  public final SessionComponent self = this;

  public final ApplicationComponent component;

  public final AppComponent module;

  public SessionComponent(ApplicationComponent applicationComponent,
      AppComponent appComponent) {
    this.component = applicationComponent;
    this.module = appComponent;
  }
}
