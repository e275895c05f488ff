// Stand-in for ru.tinkoff.decoro (Decoro input masks, not served on Maven Central): lets the mask fill its positions.
package ru.tinkoff.decoro.slots;

public final class SlotsAccess {
    private SlotsAccess() {
    }

    public static Slot copy(Slot slot) {
        return slot.copy();
    }

    public static boolean accepts(Slot slot, char c) {
        return slot.accepts(c);
    }

    public static void setValue(Slot slot, char c) {
        slot.setValue(c);
    }
}
