package ru.dalvoza.domain;

import ru.dalvoza.domain.profile.UserUseCaseFactory;
import ru.dalvoza.presentation.referral.ReferralLinkFactoryFactory;

/**
 * Fields are untyped, so ReferralFactory casts each one on read; the argument position decides
 * which cast a value meets.
 */
public final class ReferralDependencies
{
    public final d9.a_2 dependencyA;

    public final d9.a_2 dependencyB;

    public final d9.a_2 dependencyC;

    public final d9.a_2 dependencyD;

    public final d9.a_2 dependencyE;

    public final d9.a_2 dependencyF;

    public ReferralDependencies(
        L8.g_2 a,
        L8.g_2 b,
        L8.g_2 c,
        L8.g_2 d,
        UserUseCaseFactory e)
    {
        // This constructor fills the sixth slot with the shared PlaceholderProvider instead of
        // taking it as an argument.
        ru.dalvoza.ui.PlaceholderProvider placeholder = ru.dalvoza.ui.PlaceholderProvider.Holder.instance;
        dependencyA = a;
        dependencyB = b;
        dependencyC = c;
        dependencyD = d;
        dependencyE = e;
        dependencyF = placeholder;
    }

    public ReferralDependencies(
        L8.g_2 a,
        L8.g_2 b,
        L8.g_2 c,
        ReferralLinkFactoryFactory d,
        L8.g_2 e,
        L8.g_2 f)
    {
        dependencyA = a;
        dependencyB = b;
        dependencyC = c;
        dependencyD = d;
        dependencyE = e;
        dependencyF = f;
    }
}
