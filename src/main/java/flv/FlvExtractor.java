/*
 * Parses an FLV stream with a small state machine that read() drives one tag at a time. State 1
 * reads the 9-byte file header and creates audio and video payload readers for the streams the
 * flags announce. State 2 skips a pending byte count. State 3 reads an 11-byte tag header. State 4
 * hands the tag body to the audio reader, the video reader or the metadata reader, or skips it.
 * init must be called before read, because read checks extractorOutput. seek rewinds the state,
 * and sniff peeks at the header without consuming it.
 */
package flv;

import androidx.media3.extractor.flv.AudioTagPayloadReader;
import androidx.media3.extractor.flv.VideoTagPayloadReader;

import buffer.ByteScratch;

import media.NullTagOutput;
import media.OutputChannel;
import media.PositionHolder;
import media.ReadableInput;
import media.SeekMapHolder;
import media.StreamExtractor;
import media.StreamInput;
import media.TimedSeekMap;
import media.ViewFinder;

import java.io.IOException;

public final class FlvExtractor implements StreamExtractor {
    public AudioTagPayloadReader audioReader;
    /**
     * Byte count skipped in state 2. After the file header it is the declared header size minus 5,
     * and after each tag it is the 4-byte trailer.
     */
    public int bytesToSkip;
    public OutputChannel extractorOutput;
    public final FlvMetadataReader metadataReader;
    public boolean outputStarted;
    public boolean seekMapSent;
    public final ByteScratch headerScratch = new ByteScratch(4);
    public final ByteScratch flvHeaderScratch = new ByteScratch(9);
    public final ByteScratch tagHeaderScratch = new ByteScratch(11);
    public final ByteScratch tagData = new ByteScratch();
    /**
     * Current parser state, from 1 to 4. It starts at 1 so the file header is read first.
     */
    public int state = 1;
    /**
     * Offset added to tag timestamps once output has started. It is fixed by the first tag a
     * payload reader consumes.
     */
    public long timeOffsetUs;
    public int tagDataSize;
    public long tagTimestampUs;
    public int tagType;
    public VideoTagPayloadReader videoReader;

    public FlvExtractor() {
        FlvMetadataReader flvMetadataReader = new FlvMetadataReader(new NullTagOutput());
        // This value is used as the "duration unknown" marker that read() compares against. Parsed
        // metadata replaces it only with a positive duration.
        flvMetadataReader.durationUs = -9223372036854775807L;
        flvMetadataReader.keyframeTimesUs = new long[0];
        flvMetadataReader.keyframePositions = new long[0];
        this.metadataReader = flvMetadataReader;
    }

    @Override // media.StreamExtractor
    public void seek(final long position, final long timeUs) {
        // Position 0 restarts at the file header. Any other position assumes a tag header is next.
        // outputStarted is cleared only for position 0, so a mid-stream seek keeps the timestamp
        // offset already chosen.
        this.state = (position == 0 ? 1 : 3);
        if (position == 0) {
            this.outputStarted = false;
        }
        this.bytesToSkip = 0;
    }

    public ByteScratch readTagData(final StreamInput streamInput) throws IOException {
        // The buffer is reused and grows only when a tag is larger: to at least double its length,
        // or exactly the tag size if that is bigger. For example, length 100 and a 150-byte tag
        // gives 200, while a 300-byte tag gives 300.
        if (this.tagDataSize > this.tagData.data.length) {
            final ByteScratch tagData = this.tagData;
            tagData.reset(0, new byte[Math.max(this.tagData.data.length * 2, this.tagDataSize)]);
        }
        else {
            this.tagData.setPosition(0);
        }
        // The limit marks the end of this tag's data, so readers do not see bytes left over from a
        // larger earlier tag.
        this.tagData.setLimit(this.tagDataSize);
        streamInput.readFully(this.tagData.data, 0, this.tagDataSize, false);
        return this.tagData;
    }

    @Override // media.StreamExtractor
    public final int read(final ReadableInput readableInput, final PositionHolder positionHolder) throws IOException {
        // Fails if init has not supplied an output yet.
        ViewFinder.checkNotNull(this.extractorOutput);
        final StreamInput streamInput = (StreamInput) readableInput;
        while (true) {
            if (this.state == 1) {
                // FLV file header: signature, version, flags, header size
                if (!streamInput.readFully(this.flvHeaderScratch.data, 0, 9, true)) {
                    return -1;
                }
                this.flvHeaderScratch.setPosition(0);
                // Skips the signature and version so the next byte read is the flags byte. Bit
                // value 4 announces audio and bit value 1 announces video.
                this.flvHeaderScratch.skipBytes(4);
                final int flags = this.flvHeaderScratch.readUnsignedByte();
                final boolean hasAudio = (flags & 4) != 0;
                final boolean hasVideo = (flags & 1) != 0;
                if (hasAudio && this.audioReader == null) {
                    // Readers are created only once, so reading the header again after a seek to 0
                    // keeps the existing tracks.
                    this.audioReader = new AudioTagPayloadReader(this.extractorOutput.track(8, 1));
                }
                if (hasVideo && this.videoReader == null) {
                    this.videoReader = new VideoTagPayloadReader(this.extractorOutput.track(9, 2));
                }
                // Track setup is closed even when neither flag is set.
                this.extractorOutput.endTracks();
                // The header-size field counts the whole header. With the usual value of 9 this
                // gives 4, the previous-tag-size field that follows.
                this.bytesToSkip = this.flvHeaderScratch.readInt() - 5;
                this.state = 2;
            } else if (this.state == 2) {
                streamInput.skipFully(this.bytesToSkip);
                this.bytesToSkip = 0;
                this.state = 3;
            } else if (this.state == 3) {
                // tag header: type, data size, timestamp, stream id
                if (!streamInput.readFully(this.tagHeaderScratch.data, 0, 11, true)) {
                    return -1;
                }
                this.tagHeaderScratch.setPosition(0);
                this.tagType = this.tagHeaderScratch.readUnsignedByte();
                // The 24-bit timestamp holds the low bits, and the byte after it supplies bits 24
                // to 31. The combined millisecond value is then scaled to microseconds: a low
                // value of 16 with an extension of 0 gives 16000.
                this.tagDataSize = this.tagHeaderScratch.readUnsignedInt24();
                this.tagTimestampUs = this.tagHeaderScratch.readUnsignedInt24();
                this.tagTimestampUs = (this.tagHeaderScratch.readUnsignedByte() << 24 | this.tagTimestampUs) * 1000L;
                // Skips the 3-byte stream id.
                this.tagHeaderScratch.skipBytes(3);
                this.state = 4;
            } else if (this.state == 4) {
                final long timestampUs;
                // Before output starts, tags are stamped 0 when no duration is known, and
                // otherwise get their raw timestamp. After output starts, the offset is added.
                if (this.outputStarted) {
                    timestampUs = this.timeOffsetUs + this.tagTimestampUs;
                } else if (this.metadataReader.durationUs == -9223372036854775807L) {
                    timestampUs = 0L;
                } else {
                    timestampUs = this.tagTimestampUs;
                }
                final boolean wasConsumed;
                final boolean tagRead;
                if (this.tagType == 8 && this.audioReader != null) {
                    // The first audio or video tag sends an unseekable seek map if no metadata
                    // duration produced one first, so the output receives exactly one seek map.
                    if (!this.seekMapSent) {
                        this.extractorOutput.seekMap(new SeekMapHolder.Unseekable(-9223372036854775807L));
                        this.seekMapSent = true;
                    }
                    final AudioTagPayloadReader audioReader = this.audioReader;
                    final ByteScratch data = readTagData(streamInput);
                    audioReader.a(data);
                    wasConsumed = audioReader.b(timestampUs, data);
                    tagRead = true;
                } else if (this.tagType == 9 && this.videoReader != null) {
                    if (!this.seekMapSent) {
                        this.extractorOutput.seekMap(new SeekMapHolder.Unseekable(-9223372036854775807L));
                        this.seekMapSent = true;
                    }
                    final VideoTagPayloadReader videoReader = this.videoReader;
                    final ByteScratch data = readTagData(streamInput);
                    // The video reader's second call runs only when its first call returns true.
                    wasConsumed = videoReader.a(data) && videoReader.b(timestampUs, data);
                    tagRead = true;
                } else if (this.tagType != 18 || this.seekMapSent) {
                    streamInput.skipFully(this.tagDataSize);
                    wasConsumed = false;
                    tagRead = false;
                } else {
                    // script tag carrying the stream metadata
                    final ByteScratch data = readTagData(streamInput);
                    // The return value is ignored, because parsePayload returns false on every
                    // path. Only its fields are read.
                    this.metadataReader.parsePayload(timestampUs, data);
                    final long durationUs = this.metadataReader.durationUs;
                    // A TimedSeekMap is sent only for a known duration. Otherwise the next audio
                    // or video tag sends the unseekable map.
                    if (durationUs != -9223372036854775807L) {
                        this.extractorOutput.seekMap(new TimedSeekMap(durationUs, this.metadataReader.keyframePositions, this.metadataReader.keyframeTimesUs));
                        this.seekMapSent = true;
                    }
                    wasConsumed = false;
                    tagRead = true;
                }
                // Only a consumed audio or video tag starts output. With no known duration, the
                // offset cancels the first timestamp: a first tag at 5000000 µs gives an offset of
                // -5000000, so a tag at 5040000 is output at 40000.
                if (!this.outputStarted && wasConsumed) {
                    this.outputStarted = true;
                    this.timeOffsetUs = this.metadataReader.durationUs == -9223372036854775807L ? -this.tagTimestampUs : 0L;
                }
                // Every tag is followed by a 4-byte previous-tag-size, which state 2 skips before
                // the next header.
                this.bytesToSkip = 4;
                this.state = 2;
                if (tagRead) {
                    // Returns after each tag whose body was read. The caller must call read again
                    // to continue.
                    return 0;
                }
            } else {
                // Reached only when state holds a value outside 1 to 4.
                throw new IllegalStateException();
            }
        }
    }

    @Override // media.StreamExtractor
    public boolean sniff(final ReadableInput readableInput) throws IOException {
        final StreamInput streamInput = (StreamInput) readableInput;
        streamInput.peekFully(this.headerScratch.data, 0, 3, false);
        this.headerScratch.setPosition(0);
        // The first three bytes must equal the expected signature value.
        if (this.headerScratch.readUnsignedInt24() != 4607062) {
            return false;
        }
        // The next two peeked bytes must have no bits set under the mask 0xFA. Within the low
        // byte, this leaves only the bits with values 1 and 4 free, which are the flags that state
        // 1 tests.
        streamInput.peekFully(this.headerScratch.data, 0, 2, false);
        this.headerScratch.setPosition(0);
        if ((this.headerScratch.readUnsignedShort() & 0xFA) != 0x0) {
            return false;
        }
        streamInput.peekFully(this.headerScratch.data, 0, 4, false);
        this.headerScratch.setPosition(0);
        // The following four bytes give the header size, which is the offset where the first tag's
        // trailer field sits.
        final int dataOffset = this.headerScratch.readInt();
        // The peek position is reset so the advance is measured from the start of the stream, not
        // from the bytes already peeked.
        streamInput.peekPosition = 0;
        streamInput.advancePeekPosition(dataOffset, false);
        streamInput.peekFully(this.headerScratch.data, 0, 4, false);
        this.headerScratch.setPosition(0);
        // The input is accepted only if the four bytes at that offset read zero.
        return this.headerScratch.readInt() == 0;
    }

    @Override // media.StreamExtractor
    public void init(final OutputChannel extractorOutput) {
        this.extractorOutput = extractorOutput;
    }

    @Override // media.StreamExtractor
    public final void release() {}
}
