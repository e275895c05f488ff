package units;

public final class IntPairs {
    private IntPairs() {
    }

    /**
     * Packs two ints into one long, the first one in the high 32 bits.
     */
    public static long pack(final int high, final int low) {
        return (long) high << 32 | low & 0xFFFFFFFFL;
    }
}
