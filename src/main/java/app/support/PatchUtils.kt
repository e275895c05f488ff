/*
 * Gathers several unrelated helpers behind one class and a set of top-level checks. The class lays
 * items out horizontally, reads the wall clock, packs text into two-codeword groups of three
 * values, and converts four-byte middle-endian values. Its companion applies a binary patch by
 * reading opcodes and copying bytes either from a slice of an asset pack or from the patch stream
 * itself, and it asserts main-thread use by caching the main thread id once. On the encoder path,
 * encode calls encodeChar for each character and then hands its buffer to finishEncoding, which
 * emits groups through writeEncodedTriplet; all of them read and change the shared EncoderContext
 * position, codewords and symbol info. The top-level functions throw argument, state and index
 * exceptions with formatted messages, and getKeyTemplate looks up a named key template.
 */
package app.support

import android.os.Looper
import androidx.work.a_2
import app.mvi.logging.AtomicHolder
import app.mvi.logging.LoggerHolder
import app.mvi.logging.MainThreadId
import app.mvi.logging.ValueHolder
import app.layout.model.LayoutContainer
import app.layout.model.LayoutItem
import app.encoder.lookahead.EncodingLookup
import com.google.android.play.core.assetpacks.F_2
import com.google.android.play.core.assetpacks.a0_2
import com.google.android.play.core.internal.zzck
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.d_2
import app.encoder.Encoder
import app.encoder.EncoderContext
import app.patch.slice.SlicedFile
import app.clock.Clock
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.LinkedList
import kotlin.math.min

/**
 * Open so that subclasses can override getVersion, finishEncoding and encodeChar, the three hooks
 * that encode calls.
 */
open class PatchUtils: RectOffsetPolicy, Encoder, Clock, a_2 {

    override fun currentTimeMillis() = System.currentTimeMillis()

    override fun arrangeItems(
        container: LayoutContainer,
        items: LinkedList<LayoutItem>
    ) {
        // A single item needs no spacing, and returning here also keeps the division below from
        // dividing by zero.
        if (container.count == 1) {
            return
        }

        val totalWidth = SpaceCalculator.freeWidth(container)
        // Free width is split evenly between the gaps: with 30 free units and 4 items the spacing
        // is 10, and integer division drops any remainder.
        val intervalSpacing = totalWidth / (container.count - 1)

        var offset = 0

        for (item in items) {
            val itemRect = item.rect
            // An item already flush with the container's right edge stays pinned there. Every
            // other item moves left by an offset that grows by one spacing per moved item, so with
            // spacing 10 the moved items shift by 10, 20 and 30 in list order.
            if (itemRect.right == container.bounds.right()) {
                val offsetDelta = container.bounds.right() - itemRect.right
                itemRect.left += offsetDelta
                itemRect.right = container.bounds.right()
            } else {
                offset += intervalSpacing
                itemRect.right -= offset
                itemRect.left -= offset
            }
        }
    }

    /**
     * Consumes characters until the input ends or the lookahead prefers another mode, keeps the
     * encoded values in buffer, and then always passes that buffer to finishEncoding.
     */
    override fun encode(context: EncoderContext) {
        val buffer = StringBuilder()
        while (context.hasMore()) {
            val c = context.currentChar
            // Position advances before encoding, so a later pos-- points back at the character
            // just consumed.
            context.pos++

            var count = encodeChar(c, buffer)

            // Each complete group of three values becomes two codewords, so a buffer of 7 values
            // gives 7 / 3 * 2 = 4 and the trailing single value is not counted yet.
            val newModeCharCount = buffer.length / 3 * 2

            val unwrittenCharCount = context.codewords.length + newModeCharCount

            // Symbol info is chosen for the codeword count so far, and the capacity gap shows how
            // many codewords the end of input can still use.
            context.updateSymbolInfo(unwrittenCharCount)
            val available = context.symbolInfo!!.capacity - unwrittenCharCount

            // At the end of input, trailing values that cannot form a full group are backed out so
            // that finishEncoding gets a remainder it handles. A remainder of 2 is kept only when
            // exactly 2 codewords are free, and a remainder of 1 only when 1 codeword is free and
            // the last count is at most 3.
            if (!context.hasMore()) {
                val removed = StringBuilder()
                if (buffer.length % 3 == 2) {
                    if (available != 2) {
                        // Each back-out drops the last count values and steps position back. It
                        // then re-encodes the character at the new position into the throwaway
                        // removed builder, only to learn its value count for the next pass, and
                        // clears symbolInfo so it is chosen again.
                        buffer.delete(buffer.length - count, buffer.length)
                        context.pos--
                        val c = context.currentChar
                        count = encodeChar(c, removed)
                        context.symbolInfo = null
                    }
                }

                while (buffer.length % 3 == 1 && (count > 3 || available != 1)) {
                    buffer.delete(buffer.length - count, buffer.length)
                    context.pos--
                    val c = context.currentChar
                    count = encodeChar(c, removed)
                    context.symbolInfo = null
                }
                break
            }

            // Mode switching is tested only on a group boundary, so no partial group is left
            // behind. When the lookahead picks a mode other than getVersion, state 0 is set and
            // the loop ends.
            if (buffer.length % 3 == 0) {
                val newMode = EncodingLookup.lookAheadTest(context.message, context.pos, getVersion())
                if (newMode != getVersion()) {
                    context.state = 0
                    break
                }
            }
        }
        finishEncoding(context, buffer)
    }

    /**
     * The mode number that encode compares with the lookahead result; a subclass returning another
     * number makes encode stay in that mode instead.
     */
    open fun getVersion(): Int = 1

    /**
     * Writes every full group and then settles the remainder of 0, 1 or 2 values against the free
     * capacity. A remainder of 1 with other than exactly one codeword free reaches the exception.
     */
    open fun finishEncoding(context: EncoderContext, buffer: StringBuilder) {
        val unwrittenCharCount = buffer.length / 3 * 2
        val rest = buffer.length % 3

        val curCodewordCount = context.codewords.length + unwrittenCharCount

        context.updateSymbolInfo(curCodewordCount)
        val available = context.symbolInfo!!.capacity - curCodewordCount

        if (rest == 2) {
            // The zero value completes the last group, so two leftover values still produce one
            // two-codeword pair, and the 0xFE codeword follows only if more input remains.
            buffer.append('\u0000') // Dummy
            while (buffer.length >= 3) {
                writeEncodedTriplet(context, buffer)
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe')
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length >= 3) {
                writeEncodedTriplet(context, buffer)
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe')
            }
            context.pos--
        } else if (rest == 0) {
            while (buffer.length >= 3) {
                writeEncodedTriplet(context, buffer)
            }
            // With no remainder, 0xFE is written when capacity is still free or input continues,
            // so a symbol filled exactly at the end of input gets no 0xFE.
            if (available > 0 || context.hasMore()) {
                context.writeChar('\u00fe')
            }
        } else {
            throw IllegalStateException("Unexpected case. Please report!")
        }
        // Every path that returns sets state 0.
        context.state = 0
    }

    /**
     * Appends the values for one character and returns how many it appended; encode relies on that
     * count to delete one character's values when it backs out. Space gives 3, digits map '0' to 4
     * through '9' to 13, and capitals map 'A' to 14 through 'Z' to 39, one value each.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        } else if (c in '0'..'9') {
            sb.append((c.code - 48 + 4).toChar())
            return 1
        } else if (c in 'A'..'Z') {
            sb.append((c.code - 65 + 14).toChar())
            return 1
        } else if (c < ' ') { // \u0000..\u001f
            sb.append('\u0000') // Shift 1 Set
            sb.append(c)
            return 2
        } else if (c <= '/') { // \u0020..\u002f
            sb.append('\u0001') // Shift 1 Set
            sb.append((c.code - 33).toChar())
            return 2
        } else if (c <= '@') { // \u003a..\u0040
            sb.append('\u0001') // Shift 1 Set
            sb.append((c.code - 58 + 15).toChar())
            return 2
        } else if (c <= '_') { // \u005b..\u005f
            sb.append('\u0001') // Shift 1 Set
            sb.append((c.code - 91 + 22).toChar())
            return 2
        } else if (c <= '\u007f') { // \u0060..\u007f
            sb.append('\u0002') // Shift 2 Set
            sb.append((c.code - 96).toChar())
            return 2
        } else {
            sb.append("\u0001\u001e") // Shift 1 Set, Upper Shift
            return 2 + encodeChar((c.code - 128).toChar(), sb)
        }
    }

    /**
     * Only size 4 is handled, and every other size returns null. The bytes come out as bits 16-23,
     * 24-31, 0-7 and 8-15, so 0x11223344 gives 0x22, 0x11, 0x44, 0x33, the order that readBits8
     * reads back.
     */
    override fun longToBytes(size: Int, value: Long): ByteArray? {
        when (size) {
            4 -> {
                return byteArrayOf(
                    (value shr 16 and 0xff).toByte(),
                    (value shr 24 and 0xff).toByte(),
                    (value and 0xff).toByte(),
                    (value shr 8 and 0xff).toByte(),
                )
            }
        }
        return null
    }

    /**
     * startBit is used as a byte index and bitLegth as a byte count that must be 4. The byte order
     * matches readBits8, but only seven bits of each byte are kept, so the four groups pack into
     * 28 bits.
     */
    override fun readBits7(
        bytes: ByteArray,
        startBit: Int,
        bitLegth: Int
    ): Long? {
        return readMiddleEndianLong(startBit, bitLegth, 7, 0x7f, bytes)
    }

    override fun readBits8(
        bytes: ByteArray,
        startBit: Int,
        bitLegth: Int
    ): Long? {
        return readMiddleEndianLong(startBit, bitLegth, 8, 0xff, bytes)
    }

    companion object {
        /** Size of each copied chunk and of the copy buffer. */
        private const val COPY_INCREMENT = 0x4000
        /**
         * Buffer size for the BufferedInputStream that wraps the patch stream; the copy buffer
         * itself uses COPY_INCREMENT.
         */
        private const val BUFFER_SIZE = 4096

        /**
         * Packs the first three buffered values, each below 40, into v = c1 * 1600 + c2 * 40 + c3
         * + 1 and writes v / 256, then v % 256. For 14, 15 and 16, v is 23017, which gives 89 and
         * 233, and the largest v, 64000, still fits in two bytes. The buffer must hold at least
         * three values, and the group is removed afterwards, so callers loop while three or more
         * remain.
         */
        @JvmStatic
        fun writeEncodedTriplet(context: EncoderContext, buffer: StringBuilder) {
            val c1 = buffer[0].code
            val c2 = buffer[1].code
            val c3 = buffer[2].code
            val codewordsString = String(
                charArrayOf(
                    ((c1 * 1600 + c2 * 40 + c3 + 1) / 256).toChar(),
                    ((c1 * 1600 + c2 * 40 + c3 + 1) % 256).toChar(),
                )
            )
            context.codewords.append(codewordsString)
            buffer.delete(0, 3)
        }

        /**
         * Any length other than 4 throws, and the method returns null when the four bytes starting
         * at startBit do not lie inside the array.
         */
        @JvmStatic
        fun readMiddleEndianLong(startBit: Int, bitLength: Int, shift: Int, mask: Int, bytes: ByteArray): Long? {
            if (bitLength != 4) {
                throw UnsupportedOperationException(
                    "Middle-endian only supports 4-byte integers"
                )
            }
            if (startBit < 0 || startBit + bitLength > bytes.size) {
                return null
            }

            // Masking turns the signed byte into its unsigned value, and with 0x7f it also drops
            // the top bit.
            val b0 = bytes[startBit].toLong() and mask.toLong()
            val b1 = bytes[startBit + 1].toLong() and mask.toLong()
            val b2 = bytes[startBit + 2].toLong() and mask.toLong()
            val b3 = bytes[startBit + 3].toLong() and mask.toLong()
            // Infix shl and or share one precedence and bind left to right, so this is ((b1 shl s
            // or b0) shl s or b3) shl s or b2. With s = 8 and bytes 0x22, 0x11, 0x44, 0x33, the
            // steps give 0x1122, then 0x112233, then 0x11223344.
            return b1 shl shift or b0 shl shift or b3 shl shift or b2
        }

        /* copy part of the diff to the output */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFromAssetPack(
            buffer: ByteArray,
            assetPack: F_2,
            outputStream: a0_2,
            inputPosition: Long,
            copyLength: Int,
            outputRemaining: Long
        ) {
            // All three checks run before anything is opened, and copyLength is compared with the
            // space left in the output, so one copy cannot exceed outputSize.
            if (copyLength < 0) {
                throw IOException("copyLength negative")
            }
            if (inputPosition < 0) {
                throw IOException("inputOffset negative")
            }
            if (copyLength > outputRemaining) {
                throw IOException("Output length overrun")
            }

            try {
                // The slice covers exactly copyLength bytes from inputPosition, and its stream is
                // opened over the full slice length while the slice's lock is held.
                val slicedFile = SlicedFile(assetPack, inputPosition, copyLength.toLong())
                val assetInputStream: InputStream = synchronized(slicedFile) {
                    slicedFile.openStream(0, slicedFile.length())
                }

                // copy an appropriate number of bytes from the slice
                var bytesLeft = copyLength
                try {
                    // Copies in chunks of at most COPY_INCREMENT, the same size applyPatch gives
                    // the buffer. The inner loop repeats because read may return fewer bytes than
                    // asked, and -1 before a chunk is full means the slice ended early.
                    while (bytesLeft > 0) {
                        val bytesWanted = min(bytesLeft, COPY_INCREMENT)
                        var bytesRead = 0
                        while (bytesRead < bytesWanted) {
                            val read = assetInputStream.read(buffer, bytesRead,
                                                             bytesWanted - bytesRead)
                            if (read == -1) {
                                throw IOException("truncated input stream")
                            }
                            bytesRead += read
                        }
                        outputStream.write(buffer, 0, bytesWanted)
                        bytesLeft -= bytesWanted
                    }
                } catch (e: Throwable) {
                    // The stream is closed before the first error is rethrown. An EOFException
                    // thrown here reaches the outer catch and becomes a patch underrun.
                    try {
                        assetInputStream.close()
                    } catch (closeError: Throwable) {
                        // the original failure is rethrown below
                    }
                    throw e
                }
                // Closed here only on success, because the failure path has already closed it.
                assetInputStream.close()
            } catch (e: EOFException) {
                throw IOException("patch underrun", e)
            }
        }

        /* copy part of the diff to the output */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFromPatchStream(
            buffer: ByteArray, inputStream: DataInputStream,
            outputStream: a0_2,
            copyLength: Int, outputRemaining: Long
        ) {
            // Literal bytes are read from the patch right after the opcode's length field, so on
            // return the stream sits at the next opcode.
            if (copyLength < 0) {
                throw IOException("copyLength negative")
            }
            if (copyLength > outputRemaining) {
                throw IOException("Output length overrun")
            }
            var bytesDone = 0
            while (bytesDone < copyLength) {
                val bytesWanted = min(copyLength - bytesDone, COPY_INCREMENT)
                try {
                    // readFully either fills the chunk or throws EOFException, which is turned
                    // into a patch underrun.
                    inputStream.readFully(buffer, 0, bytesWanted)
                    outputStream.write(buffer, 0, bytesWanted)
                } catch (e: EOFException) {
                    throw IOException("patch underrun")
                }
                bytesDone += bytesWanted
            }
        }

        /**
         * Rebuilds the output from opcodes read from the patch. Opcode 0 ends the patch, 247 to
         * 255 carry explicit offsets and lengths, and 1 to 246 are themselves the length of the
         * literal bytes that follow. outputWritten tracks progress, so each copy is checked
         * against outputSize minus what has already been written.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun applyPatch(
            assetPack: F_2,
            patchStream: InputStream,
            outputStream: a0_2,
            outputSize: Long
        ) {

            // A single buffer is shared by every copy call, and its COPY_INCREMENT size matches
            // the largest chunk they request.
            val buffer = ByteArray(COPY_INCREMENT)

            // Read the patch through a buffered stream.
            val inputStream = DataInputStream(BufferedInputStream(patchStream, BUFFER_SIZE))

            // The patch stream starts with a 4 byte magic header
            val magic = inputStream.readInt()
            // The first four bytes must equal a fixed big-endian value and the next byte must be
            // 4; either mismatch throws zzck before any output is written.
            if (magic != -0x2e002e01) {
                throw zzck(
                    "Unexpected magic="
                            + String.format("%x", magic)
                )
            }
            val vn = inputStream.read()
            if (vn != 4) {
                throw zzck("Unexpected version=$vn")
            }
            var outputWritten: Long = 0
            try {
                while (true) {
                    // Recomputed on each pass, so every copy is limited by the space left after
                    // the earlier copies.
                    val outputRemaining = outputSize - outputWritten
                    val opcode = inputStream.read()
                    // Reaching the end of the stream before opcode 0 is an error, so a patch must
                    // end with an explicit 0.
                    if (opcode == -1) {
                        throw IOException("Patch file overrun")
                    } else if (opcode == 0) {
                        break
                    } else if (opcode == 255) {
                        val inputOffset = inputStream.readLong()
                        val copyLength = inputStream.readInt()
                        copyFromAssetPack(buffer, assetPack, outputStream, inputOffset,
                                          copyLength, outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 254) {
                        // A signed int offset can be negative here, and copyFromAssetPack then
                        // rejects it.
                        val inputOffset = inputStream.readInt().toLong()
                        val copyLength = inputStream.readInt()
                        copyFromAssetPack(buffer, assetPack, outputStream, inputOffset,
                                          copyLength, outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 253) {
                        val inputOffset = inputStream.readInt().toLong()
                        val copyLength = inputStream.readUnsignedShort()
                        copyFromAssetPack(buffer, assetPack, outputStream, inputOffset,
                                          copyLength, outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 252) {
                        val inputOffset = inputStream.readInt().toLong()
                        // read returns one unsigned byte from 0 to 255, or -1 at the end of the
                        // stream, which is checked before use.
                        val copyLength = inputStream.read()
                        if (copyLength == -1) {
                            throw IOException("Unexpected end of patch")
                        }
                        copyFromAssetPack(buffer, assetPack, outputStream, inputOffset,
                                          copyLength, outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 251) {
                        val inputOffset = inputStream.readUnsignedShort().toLong()
                        val copyLength = inputStream.readInt()
                        copyFromAssetPack(buffer, assetPack, outputStream, inputOffset,
                                          copyLength, outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 250) {
                        val inputOffset = inputStream.readUnsignedShort().toLong()
                        val copyLength = inputStream.readUnsignedShort()
                        copyFromAssetPack(buffer, assetPack, outputStream, inputOffset,
                                          copyLength, outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 249) {
                        val inputOffset = inputStream.readUnsignedShort().toLong()
                        val copyLength = inputStream.read()
                        if (copyLength == -1) {
                            throw IOException("Unexpected end of patch")
                        }
                        copyFromAssetPack(buffer, assetPack, outputStream, inputOffset,
                                          copyLength, outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 248) {
                        // Opcodes 248 and 247 copy literal bytes from the patch, with an int or an
                        // unsigned short length; a negative int length is rejected by
                        // copyFromPatchStream.
                        val copyLength = inputStream.readInt()
                        copyFromPatchStream(buffer, inputStream, outputStream, copyLength,
                                            outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else if (opcode == 247) {
                        val copyLength = inputStream.readUnsignedShort()
                        copyFromPatchStream(buffer, inputStream, outputStream, copyLength,
                                            outputRemaining)
                        outputWritten += copyLength.toLong()
                    } else {
                        // opcode is a simple command size in [1..246]
                        val copyLength = opcode
                        copyFromPatchStream(buffer, inputStream, outputStream, copyLength,
                                            outputRemaining)
                        outputWritten += copyLength.toLong()
                    }
                }
            } finally {
                // Runs after the 0 opcode and also when any copy throws, so flush is called on
                // both paths.
                outputStream.flush()
            }
        }

        /**
         * Resolves the main thread id once into a shared atomic holder and then requires the
         * caller to run on that thread; otherwise require throws IllegalArgumentException.
         */
        @JvmStatic
        fun assertMainThread() {
            val mainThreadId = AtomicHolder.mainThreadId
            if (mainThreadId.get() == null) {
                // If the Looper lookup throws, the id stays null and a log line records the
                // reason.
                val tid: MainThreadId? = try {
                    MainThreadId(Looper.getMainLooper().thread.id)
                } catch (e: Throwable) { // In case of `Error`
                    LoggerHolder.logger().log("Unable to determine Main thread id: ${e.message}"); null
                }
                if (tid == null) {
                    LoggerHolder.logger().log("Main thread id is undefined, main thread assert is disabled")
                }
                // The id is wrapped in ValueHolder even when it is null, so an unknown id is
                // stored once and not looked up again. compareAndSet lets only the first of
                // several racing callers store its value.
                mainThreadId.compareAndSet(null, ValueHolder(tid))
            }

            mainThreadId.let { mainThreadId ->
                (mainThreadId.get() as ValueHolder?)?.value?.let { threadId ->
                    require(threadId.id == Thread.currentThread().id) {
                        "Not on Main thread, current thread is: ${Thread.currentThread()}"
                    }
                }
            }
        }
    }
}

/**
 * Ensures the truth of an expression involving one or more parameters to the calling method.
 *
 * @param expression a boolean expression
 * @throws IllegalArgumentException if `expression` is false
 */
fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

/**
 * The message is formatted only when the check fails, with errorMessageArg as the only template
 * argument.
 */
fun checkArgumentFormatted(errorMessageTemplate: String, errorMessageArg: Long, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(
            LayoutUtils.lenientFormat(
            errorMessageTemplate,
            errorMessageArg
        )
        )
    }
}

/**
 * Ensures the truth of an expression involving the state of the calling instance, but not
 * involving any parameters to the calling method.
 *
 * @param expression a boolean expression
 * @throws IllegalStateException if `expression` is false
 */
fun checkState(reference: Any?, errorMessageTemplate: String, expression: Boolean) {
    // reference serves only as the message argument, and the template is formatted only when the
    // check fails.
    if (!expression) {
        throw IllegalStateException(LayoutUtils.lenientFormat(errorMessageTemplate, reference))
    }
}

/**
 * Ensures the truth of an expression involving the state of the calling instance, but not
 * involving any parameters to the calling method.
 *
 * @param expression a boolean expression
 * @throws IllegalStateException if `expression` is false
 */
fun checkStateWithMessage(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalStateException(errorMessage)
    }
}

/**
 * Ensures that the given index is valid for an element of the specified
 * size. The index is considered to refer to an element of an object of this
 * size at a position equal to or greater than zero and less than the size.
 *
 * @param index the index of a character
 * @param size  the size of the object
 * @throws IndexOutOfBoundsException if the index is negative or is not
 *                                   less than the size
 * @throws IllegalArgumentException  if the size is negative
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(badElementIndex(index, size, "index"))
    }
}

/**
 * Reports a negative index first. A negative size throws IllegalArgumentException instead of
 * returning, and otherwise the index is at or past the end, as with index 5 and size 5.
 */
private fun badElementIndex(index: Int, size: Int, desc: String?): String {
    return if (index < 0) {
        LayoutUtils.lenientFormat("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    } else { // index >= size
        LayoutUtils.lenientFormat("%s (%s) must be less than size (%s)", desc, index, size)
    }
}

/**
 * Ensures that an object reference passed as a parameter to the calling
 * method is not null.
 *
 * @param reference an object reference
 * @throws NullPointerException if `reference` is null
 */
fun checkNotNull(reference: Any?, errorMessage: String) {
    if (reference == null) {
        throw NullPointerException(errorMessage)
    }
}



/**
 * Ensures the truth of an expression involving one or more parameters to the calling method.
 *
 * @param expression a boolean expression
 * @throws IllegalArgumentException if `expression` is false
 */
fun checkTrue(expression: Boolean) {
    // require throws IllegalArgumentException with the fixed text "Must be true".
    require(expression) { "Must be true" }
}

fun checkNotEmpty(string: String?) {
    // Both null and the empty string fail, while a string of spaces passes.
    if (string == null || string.isEmpty()) {
        throw IllegalArgumentException("String must not be empty")
    }
}

fun checkNotEmptyWithMessage(string: String?, errorMessage: String) {
    if (string == null || string.isEmpty()) {
        throw IllegalArgumentException(errorMessage)
    }
}

fun checkNotNullArgument(reference: Any?) {
    // Unlike checkNotNull, a null here throws IllegalArgumentException, not NullPointerException.
    reference ?: throw IllegalArgumentException("Object must not be null")
}

/**
 * A position may equal size, the slot just after the last element, so size 3 accepts 0 to 3, while
 * checkElementIndex accepts only 0 to 2.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(indexErrorMessage(index, size, "index"))
    }
}

/**
 * Uses the same order as badElementIndex, but here only an index past size is out of range; a
 * negative size throws IllegalArgumentException rather than returning.
 */
fun indexErrorMessage(index: Int, size: Int, desc: String?): String {
    return if (index < 0) {
        LayoutUtils.lenientFormat("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    } else { // index > size
        LayoutUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // A range passes when 0 <= start <= end <= size, so an empty range with start equal to end is
    // allowed.
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(badPositionIndexes(start, end, size))
    }
}

private fun badPositionIndexes(start: Int, end: Int, size: Int): String {
    // Start is reported before end, and the order message appears only when both lie in 0..size;
    // start 4, end 2 and size 5 give the end-before-start message.
    if (start < 0 || start > size) {
        return indexErrorMessage(start, size, "start index")
    }
    return if (end < 0 || end > size) {
        indexErrorMessage(end, size, "end index")
    } else {
        LayoutUtils.lenientFormat(
            "end index (%s) must not be less than start index (%s)",
            end,
            start
        )
    }
}

/**
 * Looks templateName up in an unmodifiable view of d_2.d. The lock on the d_2 class is held only
 * while the view is made, and the lookup runs after it is released. An unknown name throws
 * GeneralSecurityException instead of returning null.
 */
@Throws(GeneralSecurityException::class)
fun getKeyTemplate(templateName: String): KeyTemplate {
    val template = synchronized(d_2::class.java) {
        Collections.unmodifiableMap(d_2.d)
    }[templateName] as KeyTemplate?
    if (template == null) {
        throw GeneralSecurityException("cannot find key template: $templateName")
    }
    return template
}
