/*
 * Supplies Helper objects: get builds a new Helper on each call, and Holder keeps one shared
 * instance of the factory.
 */
package helper;

import di.Factory;

public final class SingletonFactory implements Factory {
    @Override
    public final Object get() {
        return new Helper();
    }

    public static final class Holder {
        public static final SingletonFactory instance = new SingletonFactory();
    }
}
