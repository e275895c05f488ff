package ru.dalvoza.data.common

/**
 * Module object handed to component factories; its companion adjusts the Compose "changed" flags
 * that a restarted composable passes on to itself.
 */
class ChangedFlags {

    companion object {

        /**
         * Bit 0 forces recomposition and is kept. Each parameter then has a 3-bit slot: on a
         * restart the arguments are the ones last composed, so a slot marked "different" (0b010)
         * becomes "same" (0b001); the stability bit (0b100) and other states are kept.
         */
        fun updateChangedFlags(flags: Int): Int {
            var result = flags and 1
            for (slot in 0 until 10) {
                val shift = 1 + slot * 3
                val state = (flags ushr shift) and 0b111
                val updated = if (state and 0b011 == 0b010) (state and 0b100) or 0b001 else state
                result = result or (updated shl shift)
            }
            return result
        }

        fun update(flags: Int): Int = updateChangedFlags(flags)
    }
}
