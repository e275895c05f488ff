package app.payment;

import spay.sdk.core.ActionListener;
import spay.sdk.core.PayDataContract;

public final class ScreenViewModelFactory implements app.di.Factory {
    public final NetworkClientFactory client;
    public final DynatraceConfigFactory installService;
    public final app.inject.Provider<RandomIds> dataSource;
    public final app.inject.Provider<PayDataContract> capabilities;
    public final app.inject.Provider<HeaderProvider> httpPost;
    public final app.inject.Provider<ActionListener> sessionHandler;

    public ScreenViewModelFactory(NetworkClientFactory client, DynatraceConfigFactory installService,
            app.inject.Provider dataSource, app.inject.Provider capabilities, app.inject.Provider httpPost,
            app.inject.Provider sessionHandler) {
        this.client = client;
        this.installService = installService;
        this.dataSource = dataSource;
        this.capabilities = capabilities;
        this.httpPost = httpPost;
        this.sessionHandler = sessionHandler;
    }

    @Override
    public final Object get() {
        // The installService result is cast to DynatraceConfig; any other type throws
        // ClassCastException.
        DynatraceConfig dynatraceConfig = (DynatraceConfig) this.installService.get();
        RandomIds randomIds = this.dataSource.get();
        PayDataContract payDataContract = this.capabilities.get();
        HeaderProvider headerProvider = this.httpPost.get();
        ActionListener actionListener = this.sessionHandler.get();
        // Controller creation is left to client, which receives the config, ids, contract, header
        // provider and listener in this order.
        return this.client.createController(dynatraceConfig, randomIds, payDataContract, headerProvider,
                actionListener);
    }
}
