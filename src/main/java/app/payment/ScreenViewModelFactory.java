/*
 * Produces a controller by handing five resolved dependencies to
 * NetworkClientFactory.createController; the DynatraceConfig comes from installService, the rest
 * from typed providers.
 */
package app.payment;

import spay.sdk.core.ActionListener;
import spay.sdk.core.PayDataContract;

public final class ScreenViewModelFactory implements di.Factory {
    /**
     * Used only as the builder; this factory never calls get on it.
     */
    public final NetworkClientFactory client;
    /**
     * Its get result is cast to DynatraceConfig, so it must produce one or get throws
     * ClassCastException.
     */
    public final DynatraceConfigFactory installService;
    public final dagger.internal.Provider<RandomIds> dataSource;
    public final dagger.internal.Provider<PayDataContract> capabilities;
    public final dagger.internal.Provider<HeaderProvider> httpPost;
    public final dagger.internal.Provider<ActionListener> sessionHandler;

    public ScreenViewModelFactory(NetworkClientFactory client, DynatraceConfigFactory installService,
            dagger.internal.Provider dataSource, dagger.internal.Provider capabilities, dagger.internal.Provider httpPost,
            dagger.internal.Provider sessionHandler) {
        this.client = client;
        this.installService = installService;
        this.dataSource = dataSource;
        this.capabilities = capabilities;
        this.httpPost = httpPost;
        this.sessionHandler = sessionHandler;
    }

    @Override
    public final Object get() {
        // Dependencies are resolved in this order and passed to createController in the same
        // order.
        DynatraceConfig dynatraceConfig = (DynatraceConfig) this.installService.get();
        RandomIds randomIds = this.dataSource.get();
        PayDataContract payDataContract = this.capabilities.get();
        HeaderProvider headerProvider = this.httpPost.get();
        ActionListener actionListener = this.sessionHandler.get();
        // Returns whatever createController returns; this class adds no caching.
        return this.client.createController(dynatraceConfig, randomIds, payDataContract, headerProvider,
                actionListener);
    }
}
