package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation;

public final class ProlongPresenterProvider implements L8.c_2 {

    public static final class ProlongPresenterHolder {
        /**
         * Created once when the holder class initializes. The provider itself holds no state.
         */
        public static final ProlongPresenterProvider instance = new ProlongPresenterProvider();
    }

    @Override // L8.c_2
    public Object get() {
        return new ProlongResources();
    }
}
