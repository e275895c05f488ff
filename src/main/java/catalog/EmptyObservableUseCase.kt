/*
 * Observable use case that completes at once without emitting any item, whatever the Empty params;
 * subclasses may override it.
 */
package catalog

import io.reactivex.Observable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase2
import ru.dalvoza.domain.catalog.CatalogDataSource

open class EmptyObservableUseCase(val catalogDataSource: CatalogDataSource) :
        UseCase2<String?, Empty>() {

    override fun buildUseCaseObservable(params: Empty): Observable<String?> {
        return Observable.empty()
    }

}
