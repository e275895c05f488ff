package ru.dalvoza.presentation.problem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pelvozo.ReturnTaskProblem
import reason.CancelReason
import reclamation.ReclamationReason
import returns.ReturnProblem
import ru.dalvoza.domain.task.ReturnTaskProblemType
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

/**
 * Which problem the screen describes, and so which presenter serves it. [withReasons] shows the
 * reasons list; the two delegate flags show the product as rejected or as returned.
 */
sealed class PresenterType : Parcelable {
    open val withReasons: Boolean get() = true
    open val rejectedProductDelegate: Boolean get() = false
    open val returnProductDelegate: Boolean get() = false

    @Parcelize
    class Collection(val collectionType: CollectionProblemType) : PresenterType()

    sealed class Returns : PresenterType() {
        override val returnProductDelegate: Boolean get() = true

        @Parcelize
        class Details(val problem: ReturnTaskProblem) : Returns() {
            override val withReasons: Boolean get() = false
        }

        @Parcelize
        class Select(
            val problemType: ReturnTaskProblemType,
            val problem: ReturnTaskProblem,
            val usedReasonIds: List<String>,
        ) : Returns()
    }

    sealed class Unpack : PresenterType() {
        override val rejectedProductDelegate: Boolean get() = true

        @Parcelize
        class Details(val problem: ReturnProblem) : Unpack() {
            override val withReasons: Boolean get() = false
        }

        @Parcelize
        class Select(val problem: ReturnProblem, val usedReasonIds: List<String>) : Unpack()
    }

    /** A customer's reclamation: the reasons come with its type. */
    @Parcelize
    class Customer(val reasons: List<ReclamationReason>) : PresenterType()

    @Parcelize
    class Issuing(val problemType: IssuingProductProblemType) : PresenterType()

    sealed class Packaging : PresenterType() {
        @Parcelize
        class Details(val problem: ProductProblem) : Packaging() {
            override val withReasons: Boolean get() = false
        }

        @Parcelize
        object Select : Packaging()
    }

    @Parcelize
    class Courier(val problem: ProductProblem?) : PresenterType()

    /** A problem already described: its reason, comment and photos' uris. */
    @Parcelize
    class ProductProblem(
        val reason: CancelReason,
        val comment: String,
        val photos: List<String>,
    ) : Parcelable
}
