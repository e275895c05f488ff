package ru.dalvoza.feature.company.switcher.presentation;

import L8.g_2;

public final class SwitcherDependencies {
    /**
     * Raw provider fields. Callers cast each get() result to the type they need.
     */
    public final d9.a_2 domainProvider;
    public final d9.a_2 rxProvider;

    public SwitcherDependencies(g_2 domainProvider, g_2 rxProvider){
        this.domainProvider = domainProvider;
        this.rxProvider = rxProvider;
    }

}
