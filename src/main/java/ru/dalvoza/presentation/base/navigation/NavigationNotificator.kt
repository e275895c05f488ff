/*
 * Publishes navigation through three subjects. Deep links go into a BehaviorSubject that replays
 * the latest event to new subscribers. Tab switches go into a PublishSubject that reaches only
 * current subscribers, and signals carries bare Unit pulses.
 */
package ru.dalvoza.presentation.base.navigation

import android.net.Uri
import app.analytics.OpenSource
import hu.akarnokd.rxjava2.operators.FlowableTransformers
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.presentation.base.navigation.deep.ParamKeys
import java.util.concurrent.TimeUnit

class NavigationNotificator {

	val signals: PublishSubject<Unit> = PublishSubject.create()
	val tabEvents: PublishSubject<NavigationEvent.TabEvent> = PublishSubject.create()
	val navigationEvents: BehaviorSubject<NavigationEvent> = BehaviorSubject.create()

	fun handleDeepLink(uri: Uri, source: String?) {
		// значение первого найденного параметра считается id сотрудника
		val value = ParamKeys.employeeIdKeys
			.mapNotNull { uri.getQueryParameter(it) }
			.firstOrNull()
		
		// If none of the keys is present in the Uri, it falls back to a plain UriDeepLink.
		val event = if (value == null) {
			NavigationEvent.DeepLink.UriDeepLink(uri, source)
		} else {
			NavigationEvent.DeepLink.EmployeeDeepLink(value, uri, source)
		}
		
		navigationEvents.onNext(event)
	}
	
	fun subscribeToDeeplinkNotifications(): Observable<NavigationEvent.DeepLink> {
		// A new subscriber first gets the last deep link, even one sent before it subscribed.
		// debounceFirst passes an item and drops any that arrive within 5 seconds of the previous
		// one, so a burst yields only its first link.
		return navigationEvents
			.hide()
			.filter { it is NavigationEvent.DeepLink }
			.cast(NavigationEvent.DeepLink::class.java)
			.toFlowable(BackpressureStrategy.LATEST)
			.compose(FlowableTransformers.debounceFirst<NavigationEvent.DeepLink>(5, TimeUnit.SECONDS, Schedulers.computation()))
			.toObservable()
	}
	
	fun switchTab(tab: String, source: OpenSource) {
		tabEvents.onNext(NavigationEvent.TabEvent.SwitchTab(tab, source))
	}
	
	/**
	 * Shortcut that switches the tab with OpenSource.Other as the source.
	 */
	fun openTab(tabName: String) {
		switchTab(tabName, OpenSource.Other)
	}
}
