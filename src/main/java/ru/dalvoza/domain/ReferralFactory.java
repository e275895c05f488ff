/*
 * Creates a NavigationGroupStoreFactory on each create call from the six ReferralDependencies
 * slots plus the caller's NavGroupItemList. Every slot is fetched again on each call, in order
 * from A to F, so a provider that throws stops the rest and nothing is returned.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.profile.UserUseCase;
import ru.dalvoza.domain.profile.employee.NavGroupItemList;
import ru.dalvoza.presentation.referral.GetWebHost;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;
import ru.dalvoza.ui.Placeholder;

public final class ReferralFactory implements NavigationGroupStoreFactory.Factory
{
    public final ReferralDependencies dependencies;

    public ReferralFactory(ReferralDependencies depsArg)
    {
        dependencies = depsArg;
    }

    @Override
    public final NavigationGroupStoreFactory create(NavGroupItemList items)
    {
        // Slot A must yield com.arkivanov.mvikotlin.core.store.StoreFactory, B a ReferralLinkFactory, C a GetWebHost, D a Da.a_2, E a
        // UserUseCase and F a Placeholder, or these casts throw.
        ReferralDependencies deps = dependencies;
        com.arkivanov.mvikotlin.core.store.StoreFactory config = (com.arkivanov.mvikotlin.core.store.StoreFactory) deps.dependencyA.get();
        ReferralLinkFactory factory = (ReferralLinkFactory) deps.dependencyB.get();
        GetWebHost webHost = (GetWebHost) deps.dependencyC.get();
        Da.a_2 buildConfig = (Da.a_2) deps.dependencyD.get();
        UserUseCase userUseCase = (UserUseCase) deps.dependencyE.get();
        Placeholder placeholder = (Placeholder) deps.dependencyF.get();
        // The item list is the only per-call value and goes last; the six fetched objects come
        // before it in slot order.
        return new NavigationGroupStoreFactory(
            config, factory, webHost, buildConfig, userUseCase, placeholder, items);
    }
}
