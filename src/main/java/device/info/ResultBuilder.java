/*
 * Turns a wrapped Producer's output into a PaymentNavigator.
 */
package device.info;

import androidx.annotation.NonNull;

import model.RequestFactory;
import model.ResponseFactory;
import model.Result;

public final class ResultBuilder extends ProducerWrapper<Result> {
    public final ResponseFactory responseFactory;
    public final RequestFactory requestFactory;

    public ResultBuilder(@NonNull Producer producer, @NonNull RequestFactory requestFactory, @NonNull ResponseFactory responseFactory) {
        super(producer);
        this.requestFactory = requestFactory;
        this.responseFactory = responseFactory;
    }

    @NonNull
    public final PaymentNavigator build() {
        Producer producer = this.producer;
        producer.prepare();
        NavigatorConfig config = (NavigatorConfig) producer.produce();
        return new PaymentNavigator(config);
    }
}
