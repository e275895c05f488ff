package subscription

import viewmapping.FavoriteListView

/**
 * What a confirmed favourite list change gave back: the list as it now is (created, renamed or
 * saved).
 */
class ConfirmResult(val favoriteList: FavoriteListView)
