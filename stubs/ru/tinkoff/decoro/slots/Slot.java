// Stand-in for ru.tinkoff.decoro (Decoro input masks, not served on Maven Central): one position of a mask, either fixed text or a place for one input character.
package ru.tinkoff.decoro.slots;

public class Slot {
    private final Character hardcoded;
    private Character value;

    private Slot(Character hardcoded) {
        this.hardcoded = hardcoded;
        this.value = hardcoded;
    }

    /** A position that always shows {@code c}. */
    public static Slot hardcoded(char c) {
        return new Slot(c);
    }

    /** A position that takes one digit. */
    public static Slot digit() {
        return new Slot(null);
    }

    public boolean isHardcoded() {
        return hardcoded != null;
    }

    public Character getValue() {
        return value;
    }

    /** Whether this position can take {@code c}. */
    boolean accepts(char c) {
        return !isHardcoded() && Character.isDigit(c);
    }

    void setValue(Character c) {
        if (!isHardcoded()) value = c;
    }

    Slot copy() {
        return isHardcoded() ? hardcoded(hardcoded) : digit();
    }
}
