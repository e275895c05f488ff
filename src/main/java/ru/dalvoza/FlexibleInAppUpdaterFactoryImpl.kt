package ru.dalvoza

/**
 * The component's [FlexibleInAppUpdater.Factory].
 */
typealias FlexibleInAppUpdaterFactoryImpl = FlexibleInAppUpdaterFactory
