package ru.dalvoza.data.catalog

import geometry.PackedPoint
import geometry.PackedSize

// Packs the raw bits of the first float into the high 32 bits and those of the second into the low 32 bits.
fun packPoint(x: Float, y: Float): Long {
    val high = x.toRawBits().toLong()
    // The mask drops the sign extension of a negative y so it cannot spill into the high half. For
    // example, x=1f and y=-0f pack to 0x3F80000080000000.
    val packed = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    val marker = PackedPoint.marker
    return packed
}

// Same packing as packPoint.
fun packSize(width: Float, height: Float): Long {
    val high = width.toRawBits().toLong()
    val packed = (height.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    val marker = PackedSize.marker
    return packed
}
