/*
 * Marker interface with no members, used as the type of PromotionNavigator.promotionRoute.
 */
package ru.dalvoza

interface PromotionRoute
