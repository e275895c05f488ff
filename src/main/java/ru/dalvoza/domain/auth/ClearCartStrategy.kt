/*
 * Gives CustomerLogout's nested ClearCartStrategy a top-level name here.
 */
package ru.dalvoza.domain.auth

typealias ClearCartStrategy = CustomerLogout.ClearCartStrategy
