/*
 * One Factory class serves three bindings: caseIndex, fixed at construction, picks which object
 * get() builds, and the two providers supply that object's constructor arguments in order. Index 0
 * builds DalvozaAnalyticsJobRepository, index 1 a BarcodeProductCollection, and any other index an
 * ImportantDateRepositoryImpl.
 */
package ru.dalvoza.analytics.data;

import android.content.SharedPreferences;

import androidx.work.WorkManager;

import json.JsonSerializer;

import ru.dalvoza.analytics.data.work.RxWorkManager;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.check.BarcodeProductCollection;
import ru.dalvoza.data.syrinix.ImportantDatesApi;
import ru.dalvoza.data.syrinix.ImportantDateRepositoryImpl;

public final class AnalyticsDataFactory implements dagger.internal.Factory {

    /**
     * The provider types passed in must match the product this index selects, since get() casts
     * their values without checking.
     */
    public final int caseIndex;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public AnalyticsDataFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {

        // caseIndex selects which dependency this provider builds
        switch (caseIndex){

                case 0:

                    // For index 0, firstProvider must yield a WorkManager and secondProvider an
                    // RxWorkManager; any other type fails at the cast.
                    return new DalvozaAnalyticsJobRepository((WorkManager)firstProvider.get(), (RxWorkManager)secondProvider.get());

                case 1:

                    // For index 1, the providers must yield SharedPreferences and a
                    // JsonSerializer, in that order.
                    return new BarcodeProductCollection((SharedPreferences)firstProvider.get(), (JsonSerializer)secondProvider.get());

                // Any index other than 0 or 1, negatives included, builds
                // ImportantDateRepositoryImpl.
                default:

                    return  new ImportantDateRepositoryImpl((SharedInstanceHolder)firstProvider.get(), (ImportantDatesApi)secondProvider.get());
        }
    }
}
