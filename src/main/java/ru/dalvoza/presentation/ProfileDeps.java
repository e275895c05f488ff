/*
 * Holds the documents store-factory provider and the MotivationView provider read by
 * ProfileFactory. Both are unchecked raw assignments.
 */
package ru.dalvoza.presentation;

import javax.inject.Provider;
import ru.dalvoza.domain.UserDocumentsStoreFactory;

public final class ProfileDeps {
    public final Provider<UserDocumentsStoreFactory.Provider> domainProvider;
    public final Provider<MotivationView> presenterProvider;

    public ProfileDeps(Provider dependencyResolver, Provider motivationViewProvider) {
        this.domainProvider = dependencyResolver;
        this.presenterProvider = motivationViewProvider;
    }
}
