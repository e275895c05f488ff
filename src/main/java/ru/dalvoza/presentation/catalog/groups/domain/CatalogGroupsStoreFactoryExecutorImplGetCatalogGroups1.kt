/*
 * Loads catalog groups for the store's executor and turns them into a Ready state or a failure. It
 * first sends Reset, then awaits the company and the groups from Rx sources, keys each group by
 * its section and sends Loaded. Any error other than cancellation becomes Failed.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.catalog.SectionGroup
import ru.dalvoza.domain.catalog.mapDirect

internal suspend fun CatalogGroupsStoreFactory.ExecutorImpl.catalogGroupsStoreFactoryExecutorImplGetCatalogGroups1(
    cs: CatalogGroupsStoreFactory,
) {
    return try {
        dispatchMsg(CatalogGroupsStoreFactory.Msg.Reset)
        val company = cs
            .getCompany(Empty)
            .await()
        val groups = cs
            .getCatalogGroups
            .catalogDataSource
            .getCatalogGroups()
            .await()
            .associateBy(
                keySelector = { SectionGroup(it.id, it.name, it.image) },
                valueTransform = { it.mapDirect().groups },
            )
        // associateBy keeps source order, so this is the first group received. On an empty list
        // first() throws, and the catch below reports that as Failed.
        val firstGroup = groups.keys.first()

        val myTemplate = company.settings.catalogNavigationTemplate
        val state = CatalogGroupsStore.State.Ready(
            catalogs = groups,
            region = cs.subscribeToRegionChanges.authDataSource.getRegion()?.name.orEmpty(),
            selectedSection = firstGroup,
            catalogNavigationTemplate = myTemplate,
        )
        dispatchMsg(CatalogGroupsStoreFactory.Msg.Loaded(state))
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so that stopping the coroutine is not reported as a load
        // failure.
        throw cancellation
    } catch (throwable: Throwable) {
        dispatchMsg(CatalogGroupsStoreFactory.Msg.Failed(throwable))
    }
}
