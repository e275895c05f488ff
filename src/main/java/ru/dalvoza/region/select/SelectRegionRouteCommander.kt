package ru.dalvoza.region.select

/**
 * Where the region screen goes on leaving: the route commander its RegionScreenFactory holds.
 */
typealias SelectRegionRouteCommander = RegionNavigation
