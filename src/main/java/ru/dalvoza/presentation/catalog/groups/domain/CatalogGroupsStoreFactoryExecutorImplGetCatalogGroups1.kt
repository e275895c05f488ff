package ru.dalvoza.presentation.catalog.groups.domain

import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.catalog.SectionGroup
import ru.dalvoza.domain.catalog.mapDirect

private suspend fun CatalogGroupsStoreFactory.ExecutorImpl.catalogGroupsStoreFactoryExecutorImplGetCatalogGroups1(
    cs: CatalogGroupsStoreFactory,
) {
    // A failure in either request, the mapping, or first() becomes Failed rather than propagating.
    return try {
        // Reset goes out before any request, so it precedes both Loaded and Failed.
        dispatch(CatalogGroupsStoreFactory.Msg.Reset)
        val company = cs
            .getCompany(Empty)
            .await()
        val groups = cs
            .getCatalogGroups
            .catalogDataSource
            .getCatalogs()
            .await()
            .associateBy(
                keySelector = { SectionGroup(it.id, it.name, it.icon) },
                valueTransform = { it.mapDirect().groups },
            )
        // associateBy keeps catalog order, so this is the first catalog returned. An empty list
        // makes first() throw, which ends in Failed.
        val firstGroup = groups.keys.first()

        val myTemplate = company.settings.catalogNavigationTemplate
        // The application type is queried, but the company's template is kept for every type
        cs.applicationInfo.applicationType
        val state = CatalogGroupsStore.State.Ready(
            catalogGroups = groups,
            imageUrl = "",
            selectedSection = firstGroup,
            catalogNavigationTemplate = myTemplate,
        )
        dispatch(CatalogGroupsStoreFactory.Msg.Loaded(state))
    } catch (throwable: Throwable) {
        dispatch(CatalogGroupsStoreFactory.Msg.Failed(throwable))
    }
}
