package datasource

import io.reactivex.Single as s
import geo.LocationFix
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import location.LocationRequestDetails

interface Repository {
    fun fetch(requestDetails: LocationRequestDetails): s<LocationFix>

    /**
     * Star-projected return, so callers cannot rely on its type arguments.
     */
    fun lastKnown(): SingleFlatMapMaybe<*, *>
}
