/*
 * Brings storage.LocalStorage into the auth package under the same name.
 */
package ru.dalvoza.domain.auth

typealias LocalStorage = storage.LocalStorage
