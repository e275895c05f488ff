/*
 * Serves several unrelated dependencies from one class, with caseId choosing what get builds and
 * the one provider supplying whatever that case needs. Cases 2 and 3 create Retrofit services from
 * a provided Retrofit and null-check them. Cases 0, 1 and 4 pass a provided PayDataContract or
 * Context to a new object, and any other id builds a SortOptionsViewModel from a Context.
 */
package app.payment;

import android.content.Context;

import api.ServiceCreator;

import app.actionreason.ActionReasonApi;

import preconditions.Preconditions2;

import spay.sdk.core.PayDataContract;

import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method.ReclamationMethodResources;
import ru.dalvoza.data.catalog.CatalogApi;
import ru.dalvoza.phone.presentation.PhoneResources;
import ru.dalvoza.presentation.catalog.catalog.presentation.SortOptionsViewModel;

public final class MultiServiceFactory implements inject.Factory {
    public final int caseId;
    public final dagger.internal.Provider contextProvider;

    /**
     * The provider's value type must suit the chosen case, because get casts it unchecked; a
     * mismatch throws ClassCastException.
     */
    public MultiServiceFactory(dagger.internal.Provider provider, int i) {
        this.caseId = i;
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            default:
                return new SortOptionsViewModel((Context) this.contextProvider.get());
            case 4:
                return new PhoneResources((Context) this.contextProvider.get());
            case 3:
                ActionReasonApi actionReasonApi = (ActionReasonApi) ServiceCreator.create((retrofit2.Retrofit) this.contextProvider.get(), "retrofit", ActionReasonApi.class, "create(...)");
                Preconditions2.checkNotNull(actionReasonApi);
                return actionReasonApi;
            case 2:
                CatalogApi catalogApi = (CatalogApi) ServiceCreator.create((retrofit2.Retrofit) this.contextProvider.get(), "retrofit", CatalogApi.class, "create(...)");
                Preconditions2.checkNotNull(catalogApi);
                return catalogApi;
            case 1:
                return new ReclamationMethodResources((Context) this.contextProvider.get());
            case 0:
                return new SPayContractWrapper((PayDataContract) this.contextProvider.get());
        }
    }
}
