package ru.dalvoza.data.shop

/**
 * An outlet (shop) as api/outlets/{id}/ returns it.
 */
typealias Outlet = delivery.Outlet
