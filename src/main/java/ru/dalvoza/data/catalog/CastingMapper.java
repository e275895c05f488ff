package ru.dalvoza.data.catalog;

import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.order.reclamation.ReclamationConfig;
import ru.dalvoza.domain.profile.employee.NavigationGroup;
import ru.dalvoza.presentation.problem.ProblemEffect;

public final class CastingMapper implements T8.f_2 {
    public final p9.l_2 tmpProvider;

    public final int kind;

    public CastingMapper(int kind, p9.l_2 tmpProvider) {
        this.kind = kind;
        this.tmpProvider = tmpProvider;
    }

    @Override
    public Object apply(Object p0) {
        p9.l_2 tmpProvider = this.tmpProvider;
        // Runs for every kind before the switch, so this call happens even when the cast below
        // then fails.
        Object obj = android.support.v4.media.session.a_2.b(
            tmpProvider,
            "$tmp0", p0,
            "p0", p0
        );

        // Kinds 0 to 6 pick a cast, and any other value falls through to ProblemEffect. A wrong
        // runtime type throws ClassCastException, while null passes every cast.
        switch (kind) {
            case 0: {
                return (ru.dalvoza.domain.catalog.Product) obj;
            }
            case 1: {
                return (Order) obj;
            }
            case 2: {
                return (ReclamationConfig) obj;
            }
            case 3: {
                return (NavigationGroup) obj;
            }
            case 4: {
                return (P8.e_2) obj;
            }
            case 5: {
                return (Wd.l_2) obj;
            }
            case 6: {
                return (P8.p_2) obj;
            }
        }

        return (ProblemEffect) obj;
    }
}
