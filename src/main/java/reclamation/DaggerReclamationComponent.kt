/*
 * The outer class is only a namespace with a private constructor. Its Builder gathers the two
 * components and hands them straight to ReclamationComponent's constructor.
 */
package reclamation

import app.di.ApplicationComponent
import app.di4.AppComponent

/**
 * Builds a [ReclamationComponent]; both components must be given before [Builder.build].
 */
class DaggerReclamationComponent private constructor() {

    class Builder {
        private var applicationComponent: ApplicationComponent? = null
        private var appComponent: AppComponent? = null

        fun applicationComponent(applicationComponent: ApplicationComponent): Builder {
            this.applicationComponent = applicationComponent
            return this
        }

        fun appComponent(appComponent: AppComponent): Builder {
            this.appComponent = appComponent
            return this
        }

        /**
         * A missing component throws IllegalStateException with its message, and each call returns
         * a new ReclamationComponent.
         */
        fun build(): ReclamationComponent = ReclamationComponent(
            checkNotNull(applicationComponent) { "ApplicationComponent must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" }
        )
    }

    companion object {
        /**
         * JvmStatic lets Java call builder() without Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
