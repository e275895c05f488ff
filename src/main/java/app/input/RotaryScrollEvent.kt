package app.input

/**
 * Событие прокрутки вращения (device crown).
 */
class RotaryScrollEvent(
    /** Значение прокрутки по вертикали в пикселях. */
    val verticalScrollPixels: Float,
    /** Значение прокрутки по горизонтали в пикселях. */
    val horizontalScrollPixels: Float,
    /** Время события (uptimeMillis) в мс. */
    val uptimeMillis: Long,
    /** Идентификатор устройства ввода, сгенерировавшего событие. */
    val deviceId: Int,
) {
    /**
     * Two events are equal only when all four fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RotaryScrollEvent) return false
        return other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.deviceId == deviceId
    }

    /**
     * Combines the same four fields compared in equals, using multiplier 31.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    /**
     * Fields are joined by commas with no spaces, e.g.
     * RotaryScrollEvent(verticalScrollPixels=1.0,horizontalScrollPixels=0.0,uptimeMillis=5,deviceId=2).
     */
    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
}
