package ru.dalvoza.region.select

/**
 * The feature that opens region selection, registered as its RegionScreenFactory.
 */
typealias SelectRegionRouter = RegionScreenFactory
