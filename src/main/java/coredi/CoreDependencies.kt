package coredi

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.core.rx.RxSchedulers

/**
 * Application-wide values the customer graph reads: context, schedulers, build info and the
 * application's lifecycle.
 */
interface CoreDependencies {
    fun context(): Context

    fun schedulers(): RxSchedulers

    fun rxDispatcher(): RxDispatcher

    fun applicationInfo(): ApplicationInfo

    fun referralSettings(): ReferralSettings

    /**
     * The owner whose lifecycle follows the whole application (started while any screen is shown).
     */
    fun appLifecycleObserver(): LifecycleOwner

    fun appLifecycle(): Lifecycle
}
