package ru.dalvoza.feature.company.switcher.di

import app.di.ApplicationComponent
import datasources.DataSourcesComponent

internal object CompanySwitcherInjector {
  /**
   * Built on first access and reused, reading both INSTANCE singletons at that moment.
   */
  val component: Lazy<SwitcherComponent> = lazy {
    DaggerSwitcherComponent.factory().create(ApplicationComponent.INSTANCE, DataSourcesComponent.INSTANCE)
  }
}
