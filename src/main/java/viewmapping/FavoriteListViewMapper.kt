package viewmapping

import catalog.FavoriteList

/**
 * The name is shown as the title. The subtitle is left to the row, which shows its empty-list
 * text when a list has no products.
 */
object FavoriteListViewMapper {

    fun asView(list: FavoriteList): FavoriteListView = FavoriteListView(
        id = list.id,
        name = list.name,
        title = list.name,
        products = list.products,
        link = list.link,
        subtitle = null,
        owner = list.owner,
        isOwn = list.isOwn
    )

    fun toViews(lists: List<FavoriteList>): List<FavoriteListView> = lists.map(::asView)

    fun map(lists: List<FavoriteList>): List<FavoriteListView> = toViews(lists)
}

fun FavoriteList.asView(): FavoriteListView = FavoriteListViewMapper.asView(this)
