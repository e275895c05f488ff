/*
 * Wraps a single Long value in its own named type.
 */
package ru.dalvoza.domain.profile

class UserId (val value:Long){

}
