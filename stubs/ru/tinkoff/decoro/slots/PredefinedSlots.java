// Stand-in for ru.tinkoff.decoro (Decoro input masks, not served on Maven Central): the ready-made masks.
package ru.tinkoff.decoro.slots;

public final class PredefinedSlots {
    private PredefinedSlots() {
    }

    /** A Russian phone number: +7 (___) ___-__-__ */
    public static final Slot[] RUS_PHONE_NUMBER = parse("+7 (___) ___-__-__");

    private static Slot[] parse(String pattern) {
        Slot[] slots = new Slot[pattern.length()];
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            slots[i] = c == '_' ? Slot.digit() : Slot.hardcoded(c);
        }
        return slots;
    }
}
