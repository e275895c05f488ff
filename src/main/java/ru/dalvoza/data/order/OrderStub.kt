/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.dalvoza.data.order

class OrderStub
