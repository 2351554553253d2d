/*
 * Splits an H.264 elementary stream into NAL units and samples for a SampleSink. attach must run
 * first, because it creates the output track and the SliceSampleReader that process and setPaused
 * use. process hands every byte to the sink up front and then scans for start codes. Each NAL's
 * bytes go through feedNalData into the SPS, PPS and SEI buffers and the slice-header parser; when
 * a NAL ends, finished parameter sets build the output Format and the lookup tables, and finished
 * slice headers decide where one sample ends. scheduleSeek sets the time and random-access mark
 * for the bytes that follow, and setPaused(true) writes the sample still open.
 */
package unnamed;

import androidx.media3.common.Format;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AvcStreamReader implements PlaybackController {
    public final boolean allowNonIdrKeyframes;
    public final boolean detectAccessUnits;
    public String formatId;
    public boolean hasOutputFormat;
    public SampleSink output;
    /**
     * Start-code search state kept by CieConstants.findNalUnit across process calls, so a prefix
     * split between two buffers is still found; start clears it.
     */
    public final boolean[] prefixFlags;
    /**
     * Random-access mark set by scheduleSeek; it is copied into the sample reader at each NAL
     * start and cleared once the reader reports previousRandomAccess.
     */
    public boolean randomAccessIndicator;
    public SliceSampleReader sampleReader;
    public final SettingsRepository seiReader;
    public final ChunkBuffer spsReader;
    public final ChunkBuffer ppsReader;
    public final ChunkBuffer seiPayloadReader;
    /**
     * Count of all bytes passed to process since start; NAL and sample positions are offsets
     * within this count.
     */
    public long totalBytes;
    /**
     * Long.MIN_VALUE + 1 marks "no time yet"; a sample whose previousPesTimeUs still holds it is
     * not written.
     */
    public long pesTimeUs = -9223372036854775807L;
    /**
     * Reused for every SEI NAL instead of a new wrapper each time.
     */
    public final ParsableBytes seiBuffer = new ParsableBytes();

    public AvcStreamReader(SettingsRepository seiReader, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
        this.seiReader = seiReader;
        this.allowNonIdrKeyframes = allowNonIdrKeyframes;
        this.detectAccessUnits = detectAccessUnits;
        this.prefixFlags = new boolean[3];
        // The three buffers collect NAL units of H.264 type 7 (SPS), 8 (PPS) and 6 (SEI);
        // startIfMatch compares each new NAL's type against these.
        this.spsReader = new ChunkBuffer(7);
        this.ppsReader = new ChunkBuffer(8);
        this.seiPayloadReader = new ChunkBuffer(6);
    }

    /**
     * Returns the reader to its initial state for a new stream; the slice state is cleared only if
     * attach has already created the sample reader.
     */
    @Override // unnamed.PlaybackController
    public final void start() {
        this.totalBytes = 0L;
        this.randomAccessIndicator = false;
        this.pesTimeUs = -9223372036854775807L;
        CieConstants.clearArray(this.prefixFlags);
        this.spsReader.reset();
        this.ppsReader.reset();
        this.seiPayloadReader.reset();
        ((PathCounter) this.seiReader.reorderingQueue).registerTrack(0);
        // Dropping parsingSlice and hasPendingSample discards a half-read slice header and an
        // unclosed sample, so nothing from before start is written later.
        SliceSampleReader sampleReader = this.sampleReader;
        if (sampleReader != null) {
            sampleReader.parsingSlice = false;
            sampleReader.hasPendingSample = false;
            SliceInfo currentSlice = sampleReader.currentSlice;
            currentSlice.hasHeader = false;
            currentSlice.isComplete = false;
        }
    }

    /**
     * Must follow attach; one call may hold any number of NAL units, including none, and a NAL may
     * span several calls.
     */
    @Override // unnamed.PlaybackController
    public final void process(ParsableBytes data) {
        // output and sampleReader are created by attach, so calling this first fails here.
        InterpolationUtils.checkNotNull(this.output);
        int sdkInt = PlatformUtil.sdkInt;
        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;
        this.totalBytes += (long) data.bytesLeft();
        // All bytes reach the sink before scanning; samples written later refer back to them by
        // size and by offset from the end of what has been written.
        this.output.writeBuffer(data, data.bytesLeft(), 0);
        while (true) {
            // Returns limit when no start code remains, after which the tail is fed to the open
            // NAL and the call ends.
            int nalUnitPosition = CieConstants.findNalUnit(dataArray, offset, limit, this.prefixFlags);
            if (nalUnitPosition == limit) {
                feedNalData(dataArray, offset, limit);
                return;
            }
            // The NAL header byte follows the three-byte start code; its low five bits are the
            // H.264 nal_unit_type.
            int nalUnitTypeOffset = nalUnitPosition + 3;
            int nalUnitType = dataArray[nalUnitTypeOffset] & 31;
            // Negative when the start code began in an earlier buffer; those prefix bytes were
            // already fed to the NAL buffers and are trimmed through rewind below.
            int lengthToNalUnit = nalUnitPosition - offset;
            if (lengthToNalUnit > 0) {
                feedNalData(dataArray, offset, nalUnitPosition);
            }
            int bytesWrittenPastPosition = limit - nalUnitPosition;
            // Stream offset of the start code. For example, totalBytes 1000, limit 200 and a start
            // code at 150 give 50 bytes past it and an offset of 950.
            long absolutePosition = this.totalBytes - bytesWrittenPastPosition;
            int bytesWrittenPastNal = 0;
            if (lengthToNalUnit < 0) {
                bytesWrittenPastNal = -lengthToNalUnit;
            }
            long pesTimeUs = this.pesTimeUs;
            PathCounter seiQueue = (PathCounter) this.seiReader.reorderingQueue;
            // Parameter sets are collected until the format is out, and afterwards only while
            // slice headers are parsed, since only the header parser needs updated SPS and PPS
            // tables.
            if (!this.hasOutputFormat || this.sampleReader.parseSliceHeaders) {
                this.spsReader.rewind(bytesWrittenPastNal);
                this.ppsReader.rewind(bytesWrittenPastNal);
                if (!this.hasOutputFormat) {
                    // Only when both buffers report a finished unit at the same NAL end are the
                    // format built and both tables filled.
                    if (this.spsReader.rewound && this.ppsReader.rewound) {
                        List<byte[]> initializationData = new ArrayList<>();
                        initializationData.add(Arrays.copyOf(this.spsReader.buffer, this.spsReader.position));
                        initializationData.add(Arrays.copyOf(this.ppsReader.buffer, this.ppsReader.position));
                        SpsInfo sps = CieConstants.parseSps(this.spsReader.buffer, 3, this.spsReader.position);
                        int clockRate = sps.trackId;
                        BitReader ppsData = new BitReader(this.ppsReader.buffer, 4, this.ppsReader.position);
                        // Reads pic_parameter_set_id and seq_parameter_set_id, skips one bit, then
                        // reads the flag that makes slices carry delta_pic_order_cnt_bottom.
                        int ppsId = ppsData.readExpGolombUnsigned();
                        int spsId = ppsData.readExpGolombUnsigned();
                        ppsData.advanceBit();
                        boolean bottomFieldPicOrderInFramePresent = ppsData.readBit();
                        ViewFlagState pps = new ViewFlagState(ppsId, spsId, bottomFieldPicOrderInFramePresent);
                        int profileIdc = sps.profileIdc;
                        int constraintFlags = sps.constraintFlags;
                        int levelIdc = sps.levelIdc;
                        byte[] startCode = NalConstants.START_CODE;
                        Object[] profileValues = {Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc)};
                        // Formats profile, constraint flags and level as two hex digits each;
                        // profile 100, flags 0 and level 40 give avc1.640028.
                        String codecs = String.format("avc1.%02X%02X%02X", profileValues);
                        SampleSink sampleSink = this.output;
                        Format.Builder formatBuilder = new Format.Builder();
                        formatBuilder.id = this.formatId;
                        formatBuilder.sampleMimeType = StringUtils2.normalizeMimeType("video/avc");
                        formatBuilder.codecs = codecs;
                        formatBuilder.width = sps.width;
                        formatBuilder.height = sps.height;
                        formatBuilder.colorInfo = new VideoColorInfo(sps.colorSpace, sps.colorRange, sps.colorTransfer, null, sps.widthMbs + 8, sps.heightMbs + 8);
                        formatBuilder.pixelAspectRatio = sps.pixelAspectRatio;
                        formatBuilder.initializationData = initializationData;
                        formatBuilder.trackId = clockRate;
                        sampleSink.setOutputFormat(new Format(formatBuilder));
                        this.hasOutputFormat = true;
                        seiQueue.getClass();
                        // The SPS value that becomes the format's trackId must not be negative;
                        // the same value goes to the SEI queue.
                        InterpolationUtils.checkArgument(clockRate >= 0);
                        seiQueue.trackId = clockRate;
                        seiQueue.registerTrack(clockRate);
                        // The slice parser looks up the PPS by id and then reaches the SPS through
                        // the id stored in the PPS.
                        this.sampleReader.spsById.append(sps.spsId, sps);
                        this.sampleReader.ppsById.append(ppsId, pps);
                        this.spsReader.reset();
                        this.ppsReader.reset();
                    }
                } else if (this.spsReader.rewound) {
                    SpsInfo sps = CieConstants.parseSps(this.spsReader.buffer, 3, this.spsReader.position);
                    int clockRate = sps.trackId;
                    seiQueue.getClass();
                    InterpolationUtils.checkArgument(clockRate >= 0);
                    seiQueue.trackId = clockRate;
                    seiQueue.registerTrack(clockRate);
                    this.sampleReader.spsById.append(sps.spsId, sps);
                    this.spsReader.reset();
                } else if (this.ppsReader.rewound) {
                    BitReader ppsData = new BitReader(this.ppsReader.buffer, 4, this.ppsReader.position);
                    int ppsId = ppsData.readExpGolombUnsigned();
                    int spsId = ppsData.readExpGolombUnsigned();
                    ppsData.advanceBit();
                    boolean bottomFieldPicOrderInFramePresent = ppsData.readBit();
                    ViewFlagState pps = new ViewFlagState(ppsId, spsId, bottomFieldPicOrderInFramePresent);
                    this.sampleReader.ppsById.append(ppsId, pps);
                    this.ppsReader.reset();
                }
            }
            ChunkBuffer seiPayloadReader = this.seiPayloadReader;
            // A finished SEI NAL is unescaped within its own buffer and passed on, minus its first
            // four bytes, with the time that was current when this start code was reached.
            if (seiPayloadReader.rewind(bytesWrittenPastNal)) {
                int unescapedLength = CieConstants.unescapeStream(seiPayloadReader.position, seiPayloadReader.buffer);
                ParsableBytes unescapedSeiData = this.seiBuffer;
                unescapedSeiData.setData(unescapedLength, seiPayloadReader.buffer);
                unescapedSeiData.skipBytes(4);
                seiQueue.consume(pesTimeUs, unescapedSeiData);
            }
            SliceSampleReader sampleReader = this.sampleReader;
            boolean formatReady = this.hasOutputFormat;
            // Emits the pending sample when this NAL unit starts a new access unit.
            pictureBoundary:
            {
                // nalType is the NAL that just ended; an access unit delimiter (type 9) always
                // starts a new sample.
                if (sampleReader.nalType != 9) {
                    // Without header parsing, only a delimiter ends a sample here.
                    if (!sampleReader.parseSliceHeaders) {
                        break pictureBoundary;
                    }
                    SliceInfo currentSlice = sampleReader.currentSlice;
                    SliceInfo previousSlice = sampleReader.previousSlice;
                    // If the ended slice's header was not fully read, it gives no boundary.
                    if (!currentSlice.isComplete) {
                        break pictureBoundary;
                    }
                    // A complete current slice with no complete previous slice counts as a new
                    // picture and falls through to the emit.
                    if (previousSlice.isComplete) {
                        SpsInfo currentSps = currentSlice.sps;
                        InterpolationUtils.checkNotNull(currentSps);
                        SpsInfo previousSps = previousSlice.sps;
                        InterpolationUtils.checkNotNull(previousSps);
                        int previousPicOrderCntType = previousSps.picOrderCntType;
                        // The two slices belong to one picture only when frame_num, PPS id, the
                        // field and bottom-field flags, reference status, the picture order fields
                        // for the active type and the IDR id all agree; any difference falls
                        // through to the emit.
                        if (currentSlice.frameNum == previousSlice.frameNum
                                && currentSlice.ppsId == previousSlice.ppsId
                                && currentSlice.fieldPic == previousSlice.fieldPic
                                && (!currentSlice.bottomFieldFlagPresent || !previousSlice.bottomFieldFlagPresent
                                        || currentSlice.bottomField == previousSlice.bottomField)) {
                            int currentNalRefIdc = currentSlice.nalRefIdc;
                            int previousNalRefIdc = previousSlice.nalRefIdc;
                            // Reference status matches when both nal_ref_idc values are equal or
                            // both are non-zero, so 1 and 3 match but 0 and 2 do not.
                            if (currentNalRefIdc == previousNalRefIdc || currentNalRefIdc != 0 && previousNalRefIdc != 0) {
                                int currentPicOrderCntType = currentSps.picOrderCntType;
                                if ((currentPicOrderCntType != 0 || previousPicOrderCntType != 0
                                        || currentSlice.picOrderCntLsb == previousSlice.picOrderCntLsb
                                        && currentSlice.deltaPicOrderCntBottom == previousSlice.deltaPicOrderCntBottom)
                                        && (currentPicOrderCntType != 1 || previousPicOrderCntType != 1
                                        || currentSlice.deltaPicOrderCnt0 == previousSlice.deltaPicOrderCnt0
                                        && currentSlice.deltaPicOrderCnt1 == previousSlice.deltaPicOrderCnt1)) {
                                    boolean isIdr = currentSlice.isIdr;
                                    if (isIdr == previousSlice.isIdr && (!isIdr || currentSlice.idrPicId == previousSlice.idrPicId)) {
                                        break pictureBoundary;
                                    }
                                }
                            }
                        }
                    }
                }
                // The sample being closed runs from previousSampleTimeUs up to the start of the
                // NAL that just ended.
                if (formatReady && sampleReader.hasPendingSample) {
                    long nalUnitStart = sampleReader.sampleTimeUs;
                    // The offset counts bytes already written past the sample's end. With
                    // absolutePosition 950 and 50 bytes past it, the ended NAL at 900 and the
                    // sample begun at 400, the size is 500 and the offset is 100.
                    int sampleOffset = bytesWrittenPastPosition + (int) (absolutePosition - nalUnitStart);
                    long previousPesTimeUs = sampleReader.previousPesTimeUs;
                    if (previousPesTimeUs != -9223372036854775807L) {
                        int flags = sampleReader.previousRandomAccess ? 1 : 0;
                        int size = (int) (nalUnitStart - sampleReader.previousSampleTimeUs);
                        sampleReader.sampleSink.writeSample(previousPesTimeUs, flags, size, sampleOffset, null);
                    }
                }
                // The ended NAL opens the next sample with its own time, and that sample starts
                // out not random access.
                sampleReader.previousSampleTimeUs = sampleReader.sampleTimeUs;
                sampleReader.previousPesTimeUs = sampleReader.lastPesTimeUs;
                sampleReader.previousRandomAccess = false;
                sampleReader.hasPendingSample = true;
            }
            sampleReader.finishSample();
            // After finishSample, a set previousRandomAccess means the seek mark has been used, so
            // it is cleared and later NALs do not carry it.
            if (sampleReader.previousRandomAccess) {
                this.randomAccessIndicator = false;
            }
            long currentPesTimeUs = this.pesTimeUs;
            // Buffers start on the new NAL's type, and the bytes fed after this belong to that
            // NAL.
            if (!this.hasOutputFormat || this.sampleReader.parseSliceHeaders) {
                this.spsReader.startIfMatch(nalUnitType);
                this.ppsReader.startIfMatch(nalUnitType);
            }
            this.seiPayloadReader.startIfMatch(nalUnitType);
            SliceSampleReader nextReader = this.sampleReader;
            boolean randomAccess = this.randomAccessIndicator;
            nextReader.nalType = nalUnitType;
            nextReader.lastPesTimeUs = currentPesTimeUs;
            nextReader.sampleTimeUs = absolutePosition;
            nextReader.randomAccess = randomAccess;
            // A slice NAL starts header parsing: type 1 when non-IDR starts are allowed, or types
            // 5, 1 and 2 when headers are parsed. The two SliceInfo objects swap roles, so the
            // last slice becomes previousSlice and the older object is cleared for reuse.
            if (nextReader.allowNonIdrStart && nalUnitType == 1
                    || nextReader.parseSliceHeaders && (nalUnitType == 5 || nalUnitType == 1 || nalUnitType == 2)) {
                SliceInfo sliceInfo = nextReader.previousSlice;
                nextReader.previousSlice = nextReader.currentSlice;
                nextReader.currentSlice = sliceInfo;
                sliceInfo.hasHeader = false;
                sliceInfo.isComplete = false;
                nextReader.bufferedLength = 0;
                nextReader.parsingSlice = true;
            }
            // Scanning resumes at the header byte, which is then fed to the buffers just started.
            offset = nalUnitTypeOffset;
        }
    }

    /**
     * Only true does work: it closes the pending sample at the end of the bytes written so far.
     */
    @Override // unnamed.PlaybackController
    public final void setPaused(boolean paused) {
        InterpolationUtils.checkNotNull(this.output);
        int sdkInt = PlatformUtil.sdkInt;
        if (paused) {
            ((PathCounter) this.seiReader.reorderingQueue).registerTrack(0);
            SliceSampleReader sampleReader = this.sampleReader;
            // The last sample ends at totalBytes, so its size is totalBytes minus its start and no
            // bytes lie past it, which makes the offset 0.
            long j = this.totalBytes;
            sampleReader.finishSample();
            sampleReader.sampleTimeUs = j;
            long previousPesTimeUs = sampleReader.previousPesTimeUs;
            if (previousPesTimeUs != -9223372036854775807L) {
                sampleReader.sampleSink.writeSample(previousPesTimeUs, sampleReader.previousRandomAccess ? 1 : 0, (int) (j - sampleReader.previousSampleTimeUs), 0, null);
            }
            // Clearing the pending mark keeps a later boundary from writing this sample again.
            sampleReader.hasPendingSample = false;
        }
    }

    /**
     * Stores the time for NALs that start afterwards; bit value 2 of the first argument sets the
     * random-access mark, and a later call without it does not clear the mark.
     */
    @Override // unnamed.PlaybackController
    public final void scheduleSeek(int seekOffsetBytes, long timeUs) {
        this.pesTimeUs = timeUs;
        this.randomAccessIndicator |= (seekOffsetBytes & 2) != 0;
    }

    /**
     * Two ids are generated in turn: the first becomes the format id, and the second names the
     * sink track created with type 2.
     */
    @Override // unnamed.PlaybackController
    public final void attach(StreamOutput output, TrackIdSource idGenerator) {
        idGenerator.startNewTrack();
        idGenerator.generateNewId();
        this.formatId = idGenerator.formatId;
        idGenerator.generateNewId();
        SampleSink track = output.track(idGenerator.trackId, 2);
        this.output = track;
        this.sampleReader = new SliceSampleReader(track, this.allowNonIdrKeyframes, this.detectAccessUnits);
        this.seiReader.initCaptionTracks(output, idGenerator);
    }

    /**
     * Passes a range of the current NAL to each open buffer and, while a slice header is being
     * read, appends the range to the slice buffer and tries the header again.
     */
    public final void feedNalData(byte[] bytes, int startOffset, int endOffset) {
        if (!this.hasOutputFormat || this.sampleReader.parseSliceHeaders) {
            this.spsReader.write(bytes, startOffset, endOffset);
            this.ppsReader.write(bytes, startOffset, endOffset);
        }
        this.seiPayloadReader.write(bytes, startOffset, endOffset);
        SliceSampleReader sampleReader = this.sampleReader;
        SparseArray ppsById = sampleReader.ppsById;
        BitReader data = sampleReader.bitReader;
        if (sampleReader.parsingSlice) {
            int shiftLength = endOffset - startOffset;
            byte[] buffer = sampleReader.buffer;
            int requiredLength = sampleReader.bufferedLength + shiftLength;
            // Grows to twice the needed size; 120 bytes buffered plus 20 new in a 128-byte array
            // give a 280-byte array.
            if (buffer.length < requiredLength) {
                buffer = Arrays.copyOf(buffer, requiredLength * 2);
                sampleReader.buffer = buffer;
            }
            System.arraycopy(bytes, startOffset, buffer, sampleReader.bufferedLength, shiftLength);
            int bufferedLength = sampleReader.bufferedLength += shiftLength;
            // Each call points the reader back at the buffered bytes, bounded by bufferedLength,
            // so the header is parsed again from its first bit. Any guard below that fails returns
            // with parsingSlice still set, and the next range retries with more data.
            data.data = sampleReader.buffer;
            data.bitPosition = 0;
            data.bytePosition = bufferedLength;
            data.bitOffset = 0;
            data.assertValid();
            if (!data.canRead(8)) {
                return;
            }
            // Skips forbidden_zero_bit, keeps nal_ref_idc and skips the five type bits, which are
            // already known.
            data.advanceBit();
            int nalRefIdc = data.readBits(2);
            data.skipBits(5);
            if (!data.hasMoreRbspData()) {
                return;
            }
            // first_mb_in_slice is read only to reach slice_type.
            data.readExpGolombUnsigned();
            if (!data.hasMoreRbspData()) {
                return;
            }
            int sliceType = data.readExpGolombUnsigned();
            // Without full parsing only slice_type is recorded, and isComplete stays false, so
            // process compares no headers.
            if (!sampleReader.parseSliceHeaders) {
                sampleReader.parsingSlice = false;
                SliceInfo currentSlice = sampleReader.currentSlice;
                currentSlice.sliceType = sliceType;
                currentSlice.hasHeader = true;
                return;
            }
            if (!data.hasMoreRbspData()) {
                return;
            }
            int ppsId = data.readExpGolombUnsigned();
            // A PPS not yet seen ends parsing for this slice and leaves isComplete false.
            if (ppsById.indexOfKey(ppsId) < 0) {
                sampleReader.parsingSlice = false;
                return;
            }
            ViewFlagState pps = (ViewFlagState) ppsById.get(ppsId);
            SparseArray spsById = sampleReader.spsById;
            int spsId = pps.position;
            boolean bottomFieldPicOrderInFramePresent = pps.enabled;
            SpsInfo sps = (SpsInfo) spsById.get(spsId);
            boolean separateColorPlane = sps.skipTwoBits;
            int picOrderCntLsbBits = sps.picOrderCntLsbBits;
            int frameNumBits = sps.frameNumBits;
            // colour_plane_id takes two bits when the SPS flag is set.
            if (separateColorPlane) {
                if (!data.canRead(2)) {
                    return;
                }
                data.skipBits(2);
            }
            if (!data.canRead(frameNumBits)) {
                return;
            }
            // The width of frame_num comes from the SPS.
            int frameNum = data.readBits(frameNumBits);
            boolean fieldPic = false;
            boolean bottomField = false;
            boolean bottomFieldFlagPresent = false;
            // field_pic_flag is present only when the SPS allows field coding, and
            // bottom_field_flag only for field pictures; bottomFieldFlagPresent records whether it
            // was read.
            if (!sps.frameMbsOnly) {
                if (!data.canRead(1)) {
                    return;
                }
                fieldPic = data.readBit();
                if (fieldPic) {
                    if (!data.canRead(1)) {
                        return;
                    }
                    bottomField = data.readBit();
                    bottomFieldFlagPresent = true;
                }
            }
            // nal_unit_type 5 is an IDR slice, which carries idr_pic_id.
            boolean isIdr = sampleReader.nalType == 5;
            int idrPicId = 0;
            if (isIdr) {
                if (!data.hasMoreRbspData()) {
                    return;
                }
                idrPicId = data.readExpGolombUnsigned();
            }
            int picOrderCntLsb = 0;
            int deltaPicOrderCntBottom = 0;
            int deltaPicOrderCnt0 = 0;
            int deltaPicOrderCnt1 = 0;
            int picOrderCntType = sps.picOrderCntType;
            // Picture order fields follow the SPS type. Type 0 reads the LSB and, for frame
            // pictures with the PPS flag set, a signed bottom delta. Type 1 reads up to two signed
            // deltas unless the SPS says they are always zero. Other types read nothing and keep
            // zeros.
            if (picOrderCntType == 0) {
                if (!data.canRead(picOrderCntLsbBits)) {
                    return;
                }
                picOrderCntLsb = data.readBits(picOrderCntLsbBits);
                if (bottomFieldPicOrderInFramePresent && !fieldPic) {
                    if (!data.hasMoreRbspData()) {
                        return;
                    }
                    deltaPicOrderCntBottom = data.readExpGolombSigned();
                }
            } else if (picOrderCntType == 1 && !sps.deltaPicOrderAlwaysZero) {
                if (!data.hasMoreRbspData()) {
                    return;
                }
                deltaPicOrderCnt0 = data.readExpGolombSigned();
                if (bottomFieldPicOrderInFramePresent && !fieldPic) {
                    if (!data.hasMoreRbspData()) {
                        return;
                    }
                    deltaPicOrderCnt1 = data.readExpGolombSigned();
                }
            }
            // Fields are stored only after the whole header has been read, so a partial parse
            // never mixes with the object's earlier values; isComplete then lets process use this
            // slice in the boundary check.
            SliceInfo currentSlice = sampleReader.currentSlice;
            currentSlice.sps = sps;
            currentSlice.nalRefIdc = nalRefIdc;
            currentSlice.sliceType = sliceType;
            currentSlice.frameNum = frameNum;
            currentSlice.ppsId = ppsId;
            currentSlice.fieldPic = fieldPic;
            currentSlice.bottomFieldFlagPresent = bottomFieldFlagPresent;
            currentSlice.bottomField = bottomField;
            currentSlice.isIdr = isIdr;
            currentSlice.idrPicId = idrPicId;
            currentSlice.picOrderCntLsb = picOrderCntLsb;
            currentSlice.deltaPicOrderCntBottom = deltaPicOrderCntBottom;
            currentSlice.deltaPicOrderCnt0 = deltaPicOrderCnt0;
            currentSlice.deltaPicOrderCnt1 = deltaPicOrderCnt1;
            currentSlice.isComplete = true;
            currentSlice.hasHeader = true;
            sampleReader.parsingSlice = false;
        }
    }
}
