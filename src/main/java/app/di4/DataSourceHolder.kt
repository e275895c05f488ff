package app.di4

/**
 * Where screen components take their data sources from: the app-wide component, once the
 * application has set it.
 */
object DataSourceHolder {

    object ComponentHolder {
        val INSTANCE: AppComponent get() = AppComponent.ComponentHolder.INSTANCE
    }
}
