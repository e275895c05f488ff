/*
 * Parcelable setup for the scanner: a PresentationState with a presenter factory and an optional
 * view container factory, plus an optional result key. Reading must consume fields in the order
 * they were written: presenter factory, view container factory, result key.
 */
package app.codescanner.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.catalog.product_scanner.CheckProductScannerViewContainer

class ScannerState(initialState: PresentationState, val resultKey: String? = null) : Parcelable {
    val mode: PresentationState = initialState

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes PresentationState's fields inline, without a class name, so createFromParcel must
        // read them back through PresentationState.CREATOR directly.
        mode.writeToParcel(out, flags)
        out.writeString(resultKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannerState> = object : Parcelable.Creator<ScannerState> {
            override fun createFromParcel(`in`: Parcel): ScannerState {
                val presentation = PresentationState.CREATOR.createFromParcel(`in`)
                val resultKey = `in`.readString()
                return ScannerState(presentation, resultKey)
            }

            override fun newArray(size: Int): Array<ScannerState?> = arrayOfNulls(size)
        }
    }

    class PresentationState(controllerState: PresenterFactory, val viewContainerFactory: ViewContainerFactory? = null) : Parcelable {
        val handlerFactory: PresenterFactory = controllerState

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(handlerFactory, flags)
            out.writeParcelable(viewContainerFactory, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PresentationState> = object : Parcelable.Creator<PresentationState> {
                override fun createFromParcel(`in`: Parcel): PresentationState {
                    // Both reads resolve the concrete factory subclasses with this class's loader;
                    // a null view container factory comes back as null.
                    return PresentationState(
                            `in`.readParcelable(PresentationState::class.java.classLoader),
                            `in`.readParcelable(PresentationState::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<PresentationState?> = arrayOfNulls(size)
            }
        }

        /**
         * Parcelable, so the choice of presenter travels with the state and createPresenter can be
         * called after unparcelling.
         */
        abstract class PresenterFactory : Parcelable {
            abstract fun createPresenter(): ScannerPresenter<*>
        }

        /**
         * Optional in PresentationState; builds the container from the scanner's dependencies.
         */
        abstract class ViewContainerFactory : Parcelable {
            abstract fun create(dependencies: ScannerDependencies): CheckProductScannerViewContainer
        }
    }
}
