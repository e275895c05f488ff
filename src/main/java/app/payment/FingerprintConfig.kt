/*
 * Gathers unrelated helpers and interface implementations in one class with no fields, so no state
 * is shared between calls. The companion builds a component host, runs a block on a temporarily
 * shifted motion event, paints paragraphs and maps cart items by id. The overrides offset rects,
 * test an item against its viewport, create a service tag and ignore stop and message calls. Most
 * of the code is the Aztec encode method. It reads hints and searches the cheapest encoding over
 * candidate states character by character. It then picks a symbol size, adds check words, lays the
 * bits in layers around a centre pattern and scales the grid.
 */
package app.payment

import android.view.MotionEvent
import app.component.DefaultComponentHost
import app.lifecycle2.DestroyableObserver
import app.support.ItemMetrics
import app.support.RectOffsetPolicy
import aztec.AztecEncoder
import aztec.AztecTextEncoder
import aztec.EncoderState
import aztec.SimpleToken
import aztec.StateComparator
import aztec.Token
import barcode.BarcodeWriter
import bits.BitBuffer
import bits.BitGrid
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.CharacterSetECI
import geometry.OffsetCoords
import integrity.ServiceFactory
import integrity.ServiceTag
import layout.LayoutItem
import layout.RectEntry
import layoutrules.ViewportRule
import messaging.MessageListener
import paint.DrawingStyle
import ru.dalvoza.data.cart.CartItem
import ru.dalvoza.data.cart.CartItemMapper
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.LinkedList

class FingerprintConfig : MessageListener, com.airbnb.epoxy.D_2, RectOffsetPolicy, ViewportRule, ServiceFactory,
    BarcodeWriter, io.sentry.android.core.z_2 {

    companion object {

        /**
         * Returns a new host that keeps the lifecycle of host but routes instance keeping through
         * a DestroyableObserver's registry; the state keeper and retained state are derived from
         * the host's own.
         */
        @JvmStatic
        fun createProductListComponent(host: DefaultComponentHost): DefaultComponentHost {
            val lifecycle = host.lifecycle
            val stateKeeper = com.arkivanov.decompose.statekeeper.a_2.a(host.stateKeeper, null)
            val instanceKeeper = host.instanceKeeper
            // Looking the observer up under "ProductListComponent" before creating one means
            // repeated calls on the same instance keeper share one observer and registry instead
            // of adding duplicates.
            val destroyableObserver = instanceKeeper.get("ProductListComponent") as DestroyableObserver? ?: run {
                DestroyableObserver().also { instanceKeeper.put("ProductListComponent", it) }
            }
            val retainedInstance = com.arkivanov.decompose.backhandler.b_2.a(host.retainedState, null)
            return DefaultComponentHost(
                lifecycle = lifecycle,
                stateKeeperDispatcher = stateKeeper,
                instanceKeeperDispatcher = destroyableObserver.registry,
                retainedStateKeeperDispatcher = retainedInstance,
            )
        }

        /** Runs [block] with the event's motion event shifted by [offset], restoring it afterwards. */
        @JvmStatic
        fun dispatchOffsetMotionEvent(
            pointerEvent: androidx.compose.ui.input.pointer.l_2,
            offset: Long,
            block: (motionEvent: MotionEvent) -> Unit,
            cancel: Boolean,
        ) {
            // A pointer event without an underlying MotionEvent is rejected with
            // IllegalArgumentException before anything is changed.
            val motionEvent = pointerEvent.b?.b?.b ?: throw IllegalArgumentException(
                "The PointerEvent receiver cannot have a null MotionEvent.".toString()
            )
            val originalAction = motionEvent.action

            // Action 3 is MotionEvent.ACTION_CANCEL, so block sees a cancel event; the original
            // action was saved above and is written back at the end.
            if (cancel) motionEvent.action = 3
            motionEvent.offsetLocation(
                -OffsetCoords.x(offset),
                -OffsetCoords.y(offset),
            )

            block(motionEvent)

            // Shifting back by the same OffsetCoords values and then restoring the action returns
            // the shared event to its prior state for anyone using it after block.
            motionEvent.offsetLocation(
                OffsetCoords.x(offset),
                OffsetCoords.y(offset),
            )
            motionEvent.action = originalAction
        }

        @JvmStatic
        fun paintParagraphs(
            paragraphIntrinsics: androidx.compose.ui.text.d_2,
            canvas: androidx.compose.ui.graphics.D_2,
            brush: androidx.compose.ui.graphics.B_2,
            alpha: Float,
            shadow: androidx.compose.ui.graphics.m0_2?,
            textDecoration: androidx.compose.ui.text.style.h_2?,
            drawStyle: DrawingStyle?,
            blendMode: Int,
        ) {
            // Paragraphs are painted in list order with identical brush, alpha, shadow,
            // decoration, style and blend mode; after each one canvas.q receives 0 and that
            // paragraph's height.
            for (paragraph in paragraphIntrinsics.h) {
                // The cast throws ClassCastException if an element of h is not a g_2.
                paragraph as androidx.compose.ui.text.g_2
                paragraph.a.r(canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode)
                canvas.q(0.0f, paragraph.a.height)
            }
        }

        @JvmStatic
        fun mapCartItemsById(items: List<CartItem>?): LinkedHashMap<Any?, Any?> {
            // A null list is treated as empty and yields an empty map.
            val iterable: Iterable<CartItem> = items ?: emptyList()
            // The initial capacity is never below 16.
            val map = LinkedHashMap<Any?, Any?>(
                kotlin.collections.H_2.a(kotlin.collections.s.k(iterable)).let { if (it < 16) 16 else it },
            )
            for (value in iterable) {
                // Items sharing an id overwrite earlier ones while the key keeps its first
                // insertion position, since re-putting does not change LinkedHashMap order; the
                // map holds the last mapped item per id.
                map.put(value.id, CartItemMapper.map(value))
            }
            return map
        }
    }

    /**
     * Moves every rect right by half the width reported for bounds, keeping its width; e.g. a
     * width of 200 shifts left and right by 100. An empty list changes nothing.
     */
    override fun offsetRects(bounds: LayoutItem, rects: LinkedList<RectEntry>) {
        val width = ItemMetrics.widthOf(bounds) / 2
        for (entry in rects) {
            val rectangle = entry.rect
            rectangle.left = rectangle.left + width
            rectangle.right = rectangle.right + width
        }
    }

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?,
    ): BitGrid {
        // Minimum error-correction percentage, kept when no ERROR_CORRECTION hint is given.
        var minEccPercent = 33
        val ch: Charset?
        val userLayers: Int
        if (hints != null) {
            ch = if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Charset.forName throws for an unknown or unsupported name; the hint value is
                // read through toString.
                Charset.forName(hints[EncodeHintType.CHARACTER_SET]!!.toString())
            } else null
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // ERROR_CORRECTION and AZTEC_LAYERS hint values must parse as integers, or
                // parseInt throws NumberFormatException.
                minEccPercent = Integer.parseInt(hints[EncodeHintType.ERROR_CORRECTION]!!.toString())
            }
            // 0 requests automatic sizing below; a negative value requests a compact symbol with
            // that many layers, a positive one a full-size symbol.
            userLayers = if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                Integer.parseInt(hints[EncodeHintType.AZTEC_LAYERS]!!.toString())
            } else 0
        } else {
            userLayers = 0
            ch = null
        }
        // The format is checked only after the hints are read, so a malformed hint fails before a
        // wrong format does.
        if (format != BarcodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $format")
        }
        // Without a character-set hint the contents become bytes as ISO-8859-1 and no ECI header
        // is written.
        val textEncoder = AztecTextEncoder(contents.toByteArray(ch ?: StandardCharsets.ISO_8859_1), ch)
        var initialState = EncoderState.INITIAL
        if (ch != null) {
            // A charset with no ECI number cannot be signalled in the symbol, so it is rejected.
            val eci = CharacterSetECI.getCharacterSetECI(ch)
                ?: throw IllegalArgumentException("No ECI code for character set $ch")
            val eciValue = eci.value
            // The ECI header starts from a mode-4 shift with code 0, followed by a 3-bit digit
            // count and one 4-bit code per digit.
            val shiftedToken = initialState.shiftAndAppend(4, 0).token
            val eciToken: SimpleToken
            val eciBits: Int
            if (eciValue < 0) {
                eciToken = SimpleToken(shiftedToken, 0, 3)
                eciBits = 3
            } else {
                if (eciValue > 999999) {
                    throw IllegalArgumentException("ECI code must be between 0 and 999999")
                }
                val digits = Integer.toString(eciValue).toByteArray(StandardCharsets.ISO_8859_1)
                // Example: ECI 26 gives digits "26", a 3-bit field of 2, then codes 50-46=4 and
                // 54-46=8, so eciBits = 2*4+3 = 11.
                var token = SimpleToken(shiftedToken, digits.size, 3)
                for (digit in digits) {
                    token = SimpleToken(token, digit - 46, 4)
                }
                eciToken = token
                eciBits = digits.size * 4 + 3
            }
            // The new initial state keeps the starting mode, has no pending binary-shift bytes and
            // counts the ECI bits so later cost comparisons include them.
            initialState = EncoderState(eciToken, initialState.mode, 0, initialState.bitCount + eciBits)
        }

        // states holds every candidate encoding of the bytes read so far; each step expands every
        // candidate by the next byte or pair and prunes them with simplifyStates.
        var states: List<EncoderState> = Collections.singletonList(initialState)
        val text = textEncoder.text
        var index = 0
        while (index < text.size) {
            val nextIndex = index + 1
            // At the last byte there is no follower, and 0 never completes a pair.
            val next: Int = if (nextIndex < text.size) text[nextIndex].toInt() else 0
            // Character pairs that can be written as a single code
            val pairCode = when (text[index].toInt()) {
                // Example: CR then LF (13, 10) gives pair code 2; '.', ',' and ':' pair only with
                // a following space.
                13 -> if (next == 10) 2 else 0
                44 -> if (next == 32) 4 else 0
                46 -> if (next == 32) 3 else 0
                58 -> if (next == 32) 5 else 0
                else -> 0
            }
            if (pairCode > 0) {
                val nextStates = LinkedList<EncoderState>()
                for (state in states) {
                    // Any open binary shift is closed at index before the pair is written as one
                    // code.
                    val base = state.endBinaryShift(index)
                    nextStates.add(base.latchAndAppend(4, pairCode))
                    // A shift is added only from states not already in mode 4, where the latch
                    // above covers it.
                    if (state.mode != 4) {
                        nextStates.add(base.shiftAndAppend(4, pairCode))
                    }
                    if (pairCode == 3 || pairCode == 4) {
                        // For ". " (3) and ", " (4) an alternative writes 16 - pairCode, i.e. 13
                        // or 12, in mode 2 followed by code 1 there.
                        nextStates.add(base.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1))
                    }
                    // States already in binary shift may also take both bytes as binary.
                    if (state.binaryShiftByteCount > 0) {
                        nextStates.add(state.addBinaryShiftChar(index).addBinaryShiftChar(nextIndex))
                    }
                }
                states = AztecTextEncoder.simplifyStates(nextStates)
                // Setting index to nextIndex plus the index++ below advances past both characters
                // of the pair.
                index = nextIndex
            } else {
                val nextStates = LinkedList<EncoderState>()
                for (state in states) {
                    // The mask keeps the table index within 0..255.
                    val charCode = text[index].toInt() and 0xff
                    val charMap = AztecTextEncoder.CHAR_MAP
                    val inCurrentMode = charMap[state.mode][charCode] > 0
                    var base: EncoderState? = null
                    for (mode in 0..4) {
                        val code = charMap[mode][charCode]
                        if (code > 0) {
                            if (base == null) {
                                // The binary shift is closed once per state and reused for every
                                // mode that has a code for the byte.
                                base = state.endBinaryShift(index)
                            }
                            // Latches to every mode holding the byte are tried when the current
                            // mode lacks it; otherwise only staying in the current mode or
                            // latching to mode 2 is kept.
                            if (!inCurrentMode || mode == state.mode || mode == 2) {
                                nextStates.add(base.latchAndAppend(mode, code))
                            }
                            // A one-byte shift is added only when the current mode lacks the byte
                            // and SHIFT_TABLE has a non-negative entry for that pair of modes.
                            if (!inCurrentMode && AztecTextEncoder.SHIFT_TABLE[state.mode][mode] >= 0) {
                                nextStates.add(base.shiftAndAppend(mode, code))
                            }
                        }
                    }
                    // Binary shift is extended when already open, and started when the current
                    // mode has no code for the byte, so a byte found in no mode still gets a
                    // state.
                    if (state.binaryShiftByteCount > 0 || charMap[state.mode][charCode] == 0) {
                        nextStates.add(state.addBinaryShiftChar(index))
                    }
                }
                states = AztecTextEncoder.simplifyStates(nextStates)
            }
            index++
        }

        val bestState = Collections.min(states, StateComparator())
        val tokens = ArrayList<Token>()
        // Tokens link backwards through previous, so the chain from the closed final state is
        // collected newest first and replayed in reverse below to append bits in text order.
        var token: Token? = bestState.endBinaryShift(text.size).token
        while (token != null) {
            tokens.add(token)
            token = token.previous
        }
        val dataBits = BitBuffer()
        for (i in tokens.size - 1 downTo 0) {
            tokens[i].appendTo(dataBits, text)
        }

        val dataBitCount = dataBits.size
        val eccBits = androidx.datastore.preferences.protobuf.e_2.b(dataBitCount, minEccPercent, 100, 11)
        // The first capacity test uses the unstuffed size; the stuffed size plus check bits is
        // tested against usable bits afterwards.
        val totalSizeBits = dataBitCount + eccBits
        val wordSizes = AztecEncoder.WORD_SIZE
        var compact = false
        var layerCount = 0
        var totalBitsInLayer = 0
        var wordSize = 0
        var stuffedBits: BitBuffer? = null
        if (userLayers == 0) {
            // Pick the smallest symbol that holds the data and its check words
            var found = false
            // Loop values 0 to 3 become compact symbols of 1 to 4 layers, then 4 to 32 full-size
            // layers; e.g. compact 1 layer holds (16+88)*1 = 104 bits, full 4 layers (64+112)*4 =
            // 704.
            for (layers in 0..32) {
                compact = layers <= 3
                layerCount = if (compact) layers + 1 else layers
                totalBitsInLayer = (layerCount * 16 + (if (compact) 88 else 112)) * layerCount
                if (totalSizeBits <= totalBitsInLayer) {
                    // Stuffing is redone only when the word size changes between candidate sizes.
                    if (stuffedBits == null || wordSize != wordSizes[layerCount]) {
                        wordSize = wordSizes[layerCount]
                        stuffedBits = AztecEncoder.stuffBits(wordSize, dataBits)
                    }
                    // Bits after the last whole word are not usable, and compact symbols also cap
                    // the stuffed data at 64 words.
                    val usableBits = totalBitsInLayer - totalBitsInLayer % wordSize
                    if ((!compact || stuffedBits.size <= wordSize * 64) && stuffedBits.size + eccBits <= usableBits) {
                        found = true
                        break
                    }
                }
            }
            if (!found) {
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
        } else {
            // A user layer count skips the search: negative means compact, limited to 4 layers,
            // positive means full-size, limited to 32, and the same fit tests throw instead of
            // trying a larger size.
            compact = userLayers < 0
            layerCount = Math.abs(userLayers)
            if (layerCount > (if (compact) 4 else 32)) {
                throw IllegalArgumentException("Illegal value $userLayers for layers")
            }
            totalBitsInLayer = (layerCount * 16 + (if (compact) 88 else 112)) * layerCount
            wordSize = wordSizes[layerCount]
            val usableBits = totalBitsInLayer - totalBitsInLayer % wordSize
            val userStuffedBits = AztecEncoder.stuffBits(wordSize, dataBits)
            stuffedBits = userStuffedBits
            val stuffedSize = userStuffedBits.size
            if (eccBits + stuffedSize > usableBits) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (compact && stuffedSize > wordSize * 64) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }

        // Check words fill the layer capacity after the stuffed data.
        val messageBits = AztecEncoder.generateCheckWords(stuffedBits!!, totalBitsInLayer, wordSize)
        val messageSizeInWords = stuffedBits.size / wordSize
        val modeMessage = BitBuffer()
        val modeBits: BitBuffer
        if (compact) {
            // The mode message stores layers minus 1 and data words minus 1: 2+6 bits extended
            // with check words to 28 for compact, 5+11 bits to 40 for full-size.
            modeMessage.appendBits(layerCount - 1, 2)
            modeMessage.appendBits(messageSizeInWords - 1, 6)
            modeBits = AztecEncoder.generateCheckWords(modeMessage, 28, 4)
        } else {
            modeMessage.appendBits(layerCount - 1, 5)
            modeMessage.appendBits(messageSizeInWords - 1, 11)
            modeBits = AztecEncoder.generateCheckWords(modeMessage, 40, 4)
        }

        val baseMatrixSize = layerCount * 4 + (if (!compact) 14 else 11)
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        if (compact) {
            for (i in 0 until baseMatrixSize) {
                alignmentMap[i] = i
            }
            matrixSize = baseMatrixSize
        } else {
            // Full-size symbols get a reference line every 15 modules out from the centre, so
            // alignmentMap maps logical coordinates to physical ones skipping those lines; e.g.
            // base 34 gives half 17, matrixSize (16/15)*2 + 35 = 37 and centre 18.
            val half = baseMatrixSize / 2
            matrixSize = (half - 1) / 15 * 2 + (baseMatrixSize + 1)
            val origCenter = matrixSize / 2
            for (i in 0 until half) {
                val newOffset = i / 15 + i
                alignmentMap[half - i - 1] = origCenter - newOffset - 1
                alignmentMap[half + i] = newOffset + origCenter + 1
            }
        }

        val matrix = BitGrid(matrixSize, matrixSize)
        var rowOffset = 0
        for (layer in 0 until layerCount) {
            // Each layer is two modules thick with sides rowSize long, shrinking by 4 per inner
            // layer; its four sides read consecutive blocks of rowSize*2 bits, so a layer uses
            // rowSize*8 bits.
            val rowSize = (layerCount - layer) * 4 + (if (compact) 9 else 12)
            for (column in 0 until rowSize) {
                val columnOffset = column * 2
                for (k in 0 until 2) {
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        val inner = layer * 2
                        matrix.set(alignmentMap[inner + k], alignmentMap[inner + column])
                    }
                    if (messageBits.get(rowSize * 2 + rowOffset + columnOffset + k)) {
                        val inner = layer * 2
                        matrix.set(alignmentMap[inner + column], alignmentMap[baseMatrixSize - 1 - inner - k])
                    }
                    if (messageBits.get(rowSize * 4 + rowOffset + columnOffset + k)) {
                        val outer = baseMatrixSize - 1 - layer * 2
                        matrix.set(alignmentMap[outer - k], alignmentMap[outer - column])
                    }
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        val inner = layer * 2
                        matrix.set(alignmentMap[baseMatrixSize - 1 - inner - column], alignmentMap[inner + k])
                    }
                }
            }
            rowOffset += rowSize * 8
        }

        val center = matrixSize / 2
        // The mode message forms a ring around the centre: 7 bits per side at distance 5 for
        // compact, 10 per side at distance 7 for full-size.
        if (compact) {
            for (i in 0 until 7) {
                val position = center - 3 + i
                if (modeBits.get(i)) {
                    matrix.set(position, center - 5)
                }
                if (modeBits.get(i + 7)) {
                    matrix.set(center + 5, position)
                }
                if (modeBits.get(20 - i)) {
                    matrix.set(position, center + 5)
                }
                if (modeBits.get(27 - i)) {
                    matrix.set(center - 5, position)
                }
            }
        } else {
            for (i in 0 until 10) {
                // Adding i / 5 skips the central position, giving centre-5..centre-1 and
                // centre+1..centre+5.
                val position = i / 5 + (center - 5 + i)
                if (modeBits.get(i)) {
                    matrix.set(position, center - 7)
                }
                if (modeBits.get(i + 10)) {
                    matrix.set(center + 7, position)
                }
                if (modeBits.get(29 - i)) {
                    matrix.set(position, center + 7)
                }
                if (modeBits.get(39 - i)) {
                    matrix.set(center - 7, position)
                }
            }
        }

        if (compact) {
            AztecEncoder.drawCenterPattern(matrix, center, 5)
        } else {
            AztecEncoder.drawCenterPattern(matrix, center, 7)
            // Reference grid lines of full-size symbols
            var i = 0
            var lineOffset = 0
            while (i < baseMatrixSize / 2 - 1) {
                // Reference lines lie every 16 modules out from the centre with every second
                // module set, starting at the centre's parity.
                var k = center and 1
                while (k < matrixSize) {
                    matrix.set(center - lineOffset, k)
                    matrix.set(center + lineOffset, k)
                    matrix.set(k, center - lineOffset)
                    matrix.set(k, center + lineOffset)
                    k += 2
                }
                i += 15
                lineOffset += 16
            }
        }

        // Scale the symbol into the requested size, centred
        val inputWidth = matrix.width
        val outputWidth = Math.max(width, inputWidth)
        val inputHeight = matrix.height
        val outputHeight = Math.max(height, inputHeight)
        // The scale is a whole number of at least 1 because output sizes are never below the
        // matrix size; e.g. a 15-module matrix in 100x60 gives scale min(6,4) = 4, left padding 20
        // and top padding 0.
        val scale = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * scale) / 2
        var outputY = (outputHeight - inputHeight * scale) / 2
        val output = BitGrid(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, scale, scale)
                }
                inputX++
                outputX += scale
            }
            inputY++
            outputY += scale
        }
        return output
    }

    /**
     * True only when the item starts after the viewport start and ends past the viewport end; e.g.
     * with viewport end 100 and position 50, length 60 gives true and length 30 false.
     */
    override fun intersectsViewport(item: LayoutItem): Boolean {
        val min = item.position
        if (min > item.viewport.start()) {
            val end = min + item.length
            if (end > item.viewport.end()) {
                return true
            }
        }
        return false
    }

    /**
     * Each call returns a new ServiceTag.
     */
    override fun createService(): Any = ServiceTag("IntegrityService")

    override fun stop() {
        // do nothing
    }

    override fun onMessage(message: String) {
        // do nothing
    }

}
