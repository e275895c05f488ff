/*
 * Base view component over an Android ViewGroup: subclasses push user events into events, and
 * subscribe hands each observer to that relay, so an observer sees only events emitted after it
 * subscribed.
 */
package ru.dalvoza.presentation.base.arch

import io.reactivex.ObservableSource
import io.reactivex.Observer
import android.content.Context
import android.view.ViewGroup
import com.jakewharton.rxrelay2.PublishRelay

abstract class ViewComponent<VM, E>(val androidView: ViewGroup) : DestroyableComponent<VM, E>,
    ObservableSource<E> {

    protected val events = PublishRelay.create<E>()
    val context: Context = androidView.context

    override fun subscribe(observer: Observer<in E>) {
        events.subscribe(observer)
    }

}
