/*
 * Holds the switcher Dagger component, built once on first access from both application-wide
 * component instances.
 */
package ru.dalvoza.feature.company.switcher.di

import app.di.ApplicationComponent
import app.di4.AppComponent as DataSourcesComponent

internal object CompanySwitcherInjector {
  val component: SwitcherComponent by lazy {
    DaggerSwitcherComponent.factory().create(ApplicationComponent.INSTANCE, DataSourcesComponent.INSTANCE)
  }
}
