/*
 * Routes three unrelated callbacks through one object: shop clicks, a transaction hook and a
 * cursor of dropped-log counts. Each method casts owner to the type it needs, so a mismatched
 * owner throws ClassCastException.
 */
package app.shops.bridge

import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import io.sentry.android.core.C_2
import io.sentry.s0_2
import io.sentry.t0_2
import java.util.Date
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.shops.list.ShopListView
import ru.dalvoza.shops.ShopsFragment

class ShopCallbackAdapter(val owner: Any) : ShopListView.OnShopClickListener, t0_2, AnalyticsEvent.Intent2 {
  override fun onShopClick(shop: Shop) {
    // Moves the focus to the clicked shop through the fragment's presenter.
    val shopsFragment = owner as ShopsFragment
    shopsFragment.presenter.focusShop(shop)
  }

  override fun e(transaction: s0_2) {
    val sentryApplication = owner as C_2
    sentryApplication.run {
      // Sets a only while it still reads 0, so the first non-null date seen is kept.
      if (0L == a.get()) {
        transaction.l?.let { session ->
          (session.a?.clone() as Date?)?.let {
            a.set((session.a?.clone() as Date).time)
          }
        }
      }
    }
  }

  override fun apply(cursor: Cursor): Any? {
    val analyticsEvent = owner as AnalyticsEvent
    analyticsEvent.apply {
      with(cursor) {
        // In each row, int column 0 is the count and string column 1 is the log source; an empty
        // cursor records nothing.
        while (true) {
          if (!moveToNext()) {
            break
          } else {
            val count = getInt(0)
            val logSource = getString(1)
            recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
          }
        }
      }
    }
    return null
  }
}
