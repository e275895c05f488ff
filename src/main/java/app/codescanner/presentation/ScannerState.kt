package app.codescanner.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.catalog.product_scanner.CheckProductScannerViewContainer

/**
 * Parcelable so the configuration can be stored in fragment arguments.
 */
class ScannerState(val presentation: PresentationState, val barcode: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written inline without a class name, so createFromParcel must read the fields in this
        // exact order.
        presentation.writeToParcel(out, flags)
        out.writeString(barcode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannerState> = object : Parcelable.Creator<ScannerState> {
            override fun createFromParcel(`in`: Parcel): ScannerState {
                // Reads through the nested CREATOR directly, matching the inline write above.
                val presentation = PresentationState.CREATOR.createFromParcel(`in`)
                val barcode = `in`.readString()
                return ScannerState(presentation, barcode)
            }

            override fun newArray(size: Int): Array<ScannerState?> = arrayOfNulls(size)
        }
    }

    class PresentationState(val presenterFactory: PresenterFactory, val viewContainerFactory: ViewContainerFactory?) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable records each concrete subclass, so the abstract factory types can be
            // restored. A null viewContainerFactory is allowed.
            out.writeParcelable(presenterFactory, flags)
            out.writeParcelable(viewContainerFactory, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PresentationState> = object : Parcelable.Creator<PresentationState> {
                override fun createFromParcel(`in`: Parcel): PresentationState {
                    // Fields are read in write order, and this class's loader resolves the
                    // concrete factory classes.
                    return PresentationState(
                            `in`.readParcelable(PresentationState::class.java.classLoader),
                            `in`.readParcelable(PresentationState::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<PresentationState?> = arrayOfNulls(size)
            }
        }

        /**
         * Factories are parcelled in place of the objects they create.
         */
        abstract class PresenterFactory : Parcelable {
            abstract fun create(): ScannerPresenter<*>
        }

        abstract class ViewContainerFactory : Parcelable {
            abstract fun create(dependencies: ScannerDependencies): CheckProductScannerViewContainer
        }
    }
}
