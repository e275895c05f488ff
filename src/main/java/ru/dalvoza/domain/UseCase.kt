package ru.dalvoza.domain

abstract class UseCase<Input>  {

    /**
     * Subclasses implement this as an Empty extension, so it is called with Empty as receiver.
     */
    abstract fun Empty.perform(): io.reactivex.Completable
}
