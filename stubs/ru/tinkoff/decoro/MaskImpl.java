// Stand-in for ru.tinkoff.decoro (Decoro input masks, not served on Maven Central): a mask filled with input text, shown up to its last filled position.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.slots.SlotsAccess;

public class MaskImpl {
    private final Slot[] slots;

    private MaskImpl(Slot[] slots) {
        this.slots = new Slot[slots.length];
        for (int i = 0; i < slots.length; i++) {
            this.slots[i] = SlotsAccess.copy(slots[i]);
        }
    }

    /** A mask that takes no more characters than it has positions for. */
    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots);
    }

    /**
     * Puts the characters of {@code text} into the free positions from the start. A character equal
     * to the fixed text it meets is taken as that text; other characters that fit no position are
     * dropped. Returns the position after the last one filled.
     */
    public int insertFront(CharSequence text) {
        int position = 0;
        for (int i = 0; i < text.length() && position < slots.length; i++) {
            char c = text.charAt(i);
            int target = position;
            while (target < slots.length && slots[target].isHardcoded()) {
                if (slots[target].getValue() == c) break;
                target++;
            }
            if (target < slots.length && slots[target].isHardcoded()) {
                position = target + 1;
                continue;
            }
            if (target < slots.length && SlotsAccess.accepts(slots[target], c)) {
                SlotsAccess.setValue(slots[target], c);
                position = target + 1;
            }
        }
        return position;
    }

    /** The fixed text and the characters put in, up to the last filled position. */
    @Override
    public String toString() {
        int last = -1;
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].isHardcoded() && slots[i].getValue() != null) last = i;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i <= last; i++) {
            Character value = slots[i].getValue();
            if (value != null) out.append(value.charValue());
        }
        return out.toString();
    }
}
