/*
 * Checks that the loyalty store loads bonuses again after a failed load. A LoyaltyRepository over
 * the backend is wrapped by a delegating BonusRepository. Its first fetchBonuses call fails with
 * an IOException, and later calls pass through. The store from LoyaltyStoreFactory is pumped until
 * it reaches BonusError. BonusIntentNoop is then sent, and the store must go on to reach
 * BonusReady.
 */
package ru.dalvoza.domain

import app.bonus.Bonus
import app.bonus.BonusRepository
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.io.IOException
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.AppBackend
import ru.dalvoza.data.loyalty.LoyaltyApi
import ru.dalvoza.data.loyalty.LoyaltyRepository
import ru.dalvoza.data.pumpUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class LoyaltyStoreFactoryTest {

    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun retryAfterAFailedLoadLoadsTheBonusesAgain() {
        backend.signIn()
        val bonuses = LoyaltyRepository(SharedInstanceHolder, backend.retrofit.create(LoyaltyApi::class.java))
        // The first history request fails, as when the network drops; the next ones reach the stand-in.
        var failed = false
        // Class delegation forwards every other BonusRepository member to bonuses unchanged.
        val flaky = object : BonusRepository by bonuses {
            override suspend fun fetchBonuses(page: Int): Result2<List<Bonus>> =
                if (failed) bonuses.fetchBonuses(page) else Result2.Failure(IOException("offline")).also { failed = true }
        }
        val store = LoyaltyStoreFactory(flaky, backend.authRepository, DefaultStoreFactory()).create()
        pumpUntil { store.state is BonusStore.BonusState.BonusError }

        // This intent is the only input that follows the error, so it alone drives the reload.
        store.accept(BonusStore.BonusIntent.BonusIntentNoop)

        // Reaching BonusReady needs the second fetchBonuses call, which goes through to the
        // backend.
        pumpUntil { store.state is BonusStore.BonusState.BonusReady }
    }
}
