/*
 * Holds six untyped providers, slots A to F, which ReferralFactory casts to concrete types when it
 * builds a store factory. Both constructors fill the same slots: the first takes a
 * UserUseCaseFactory as slot E and supplies slot F itself, while the second takes a
 * ReferralLinkFactoryFactory as slot D and takes all six from the caller.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.profile.UserUseCaseFactory;
import ru.dalvoza.presentation.referral.ReferralLinkFactoryFactory;

public final class ReferralDependencies
{
    public final javax.inject.Provider dependencyA;

    public final javax.inject.Provider dependencyB;

    public final javax.inject.Provider dependencyC;

    public final javax.inject.Provider dependencyD;

    public final javax.inject.Provider dependencyE;

    public final javax.inject.Provider dependencyF;

    public ReferralDependencies(
        dagger.internal.Provider a,
        dagger.internal.Provider b,
        dagger.internal.Provider c,
        dagger.internal.Provider d,
        UserUseCaseFactory e)
    {
        // Slot F comes from the single shared PlaceholderProvider instance, not from the caller.
        ru.dalvoza.ui.PlaceholderProvider placeholder = ru.dalvoza.ui.PlaceholderProvider.Holder.instance;
        dependencyA = a;
        dependencyB = b;
        dependencyC = c;
        dependencyD = d;
        dependencyE = e;
        dependencyF = placeholder;
    }

    public ReferralDependencies(
        dagger.internal.Provider a,
        dagger.internal.Provider b,
        dagger.internal.Provider c,
        ReferralLinkFactoryFactory d,
        dagger.internal.Provider e,
        dagger.internal.Provider f)
    {
        dependencyA = a;
        dependencyB = b;
        dependencyC = c;
        dependencyD = d;
        dependencyE = e;
        dependencyF = f;
    }
}
