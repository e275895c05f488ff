package presentationdi

import app.core.CoreComponent
import app.di4.AppComponent

/**
 * The presentation-level sources (dispatchers, schedulers, build settings, context, feature
 * settings) that the screens' hand-wired graphs read. The app component carries all of them, so
 * the holder hands that one out; it must be set before INSTANCE is read.
 */
interface PresentationComponent {

    class ComponentHolder {

        companion object {

            val INSTANCE: CoreComponent get() = AppComponent.ComponentHolder.INSTANCE
        }
    }
}
