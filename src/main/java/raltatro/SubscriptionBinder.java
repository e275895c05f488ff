/*
 * Adapts a coroutine block to a Maybe-style producer. Each subscribe builds a new coroutine from
 * the scope field, the extra context field and the emitter, then starts the block. The listener
 * callback only null-checks its argument.
 */
package raltatro;

import functions.CoroutineBlock;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import listeners.ListenerRegistry;
import reactive.MaybeProducer;
import reactive.MaybeSink;

/** Starts a coroutine for each reactive subscriber. */
public final class SubscriptionBinder implements ListenerRegistry.Consumer, MaybeProducer {
    public final Object scope;
    public final Object context;
    public final Object job;

    public SubscriptionBinder(final Object scope, final Object context, final Object job) {
        this.scope = scope;
        this.context = context;
        this.job = job;
    }

    @Override
    public final void subscribe(final MaybeSink emitter) {
        kotlinx.coroutines.G_2 coroutineScope = (kotlinx.coroutines.G_2) this.scope;
        kotlin.coroutines.e_2 extraContext = (kotlin.coroutines.e_2) this.context;
        CoroutineBlock block = (CoroutineBlock) this.job;
        kotlin.coroutines.e_2 plus = CoroutineContextKt.c(coroutineScope, extraContext);
        kotlinx.coroutines.a_2 coroutine = new kotlinx.coroutines.rx2.m_2<>(plus, emitter);
        // The emitter's cancellation is set to wrap this coroutine before it starts, and each
        // subscription gets its own coroutine.
        emitter.setCancellation(new kotlinx.coroutines.rx2.g_2(coroutine));
        coroutine.x0(CoroutineStart.DEFAULT, coroutine, block);
    }

    @Override
    public final void invoke(final Object param) {
        ((AnalyticsSource) param).getClass();
    }
}
