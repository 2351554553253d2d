/*
 * Decodes one sample of MP4-wrapped WebVTT into cues and hands them to the consumer as a single
 * SubtitleOutput. The sample is a run of boxes, each opening with two ints: the first is used as
 * the box size including the 8-byte header, and the second is the box type. Cue boxes are opened
 * and their child boxes read as UTF-8 text. Any other box is skipped by its size.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;
import java.util.function.Consumer;

public final class Mp4WebvttParser implements FrameDecoder {
    public final ParsableByteArray buffer;

    public Mp4WebvttParser(byte b) {
        switch (b) {
            case 1:
                this.buffer = new ParsableByteArray();
                break;
            default:
                this.buffer = new ParsableByteArray(10);
                break;
        }
    }

    @Override
    public void p(byte[] bArr, int i, int i2, OutputInfo outputInfo, Consumer consumer2) {
        SubtitleCue cue;
        ParsableByteArray parsableByteArray = this.buffer;
        parsableByteArray.D(i + i2, bArr);
        parsableByteArray.F(i);
        ArrayList arrayList = new ArrayList();
        while (parsableByteArray.a() > 0) {
            // A top-level box needs at least 8 bytes for its header; fewer fails through
            // ArgumentChecks with this message.
            ArgumentChecks.require(
                    "Incomplete Mp4Webvtt Top Level box header found.",
                    parsableByteArray.a() >= 8);
            int languageCode = parsableByteArray.g();
            // 'vttc' box: holds a single cue.
            if (parsableByteArray.g() == 1987343459) {
                // i3 counts the bytes left in the cue box after its header. Each child subtracts
                // its 8-byte header and its body. Example: a 40-byte cue box holding one 20-byte
                // child starts at 32 and ends at 32 - 8 - 12 = 12, which must fit another child
                // header.
                int i3 = languageCode - 8;
                CharSequence charSequenceF = null;
                TextHolder textHolder = null;
                while (i3 > 0) {
                    ArgumentChecks.require("Incomplete vtt cue box header found.", i3 >= 8);
                    int languageCode2 = parsableByteArray.g();
                    int languageCode3 = parsableByteArray.g();
                    int i4 = languageCode2 - 8;
                    i3 -= 8;
                    byte[] bArr2 = parsableByteArray.a;
                    int i5 = parsableByteArray.b;
                    int i6 = AndroidUtil.a;
                    // The child body, i4 = size - 8 bytes, is decoded as UTF-8 from array a
                    // starting at b. G is then called with that same length.
                    String str = new String(bArr2, i5, i4, StandardCharsets.UTF_8);
                    parsableByteArray.G(i4);
                    i3 -= i4;
                    // 'sttg' holds cue settings, 'payl' the cue text.
                    if (languageCode3 == 1937011815) {
                        CueBuilder cueBuilder = new CueBuilder();
                        CueParser.e(str, cueBuilder);
                        textHolder = cueBuilder.a();
                    } else if (languageCode3 == 1885436268) {
                        charSequenceF = CueParser.f(null, str.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box with no text child still yields a cue, with empty text.
                if (charSequenceF == null) {
                    charSequenceF = "";
                }
                // When settings were read, the text is placed into their holder so the cue keeps
                // both. Otherwise a fresh CueBuilder carrying only the text is used.
                if (textHolder != null) {
                    textHolder.a = charSequenceF;
                    cue = textHolder.a();
                } else {
                    Pattern pattern = CueParser.CUE_PATTERN;
                    CueBuilder cueBuilder2 = new CueBuilder();
                    cueBuilder2.c = charSequenceF;
                    cue = cueBuilder2.a().a();
                }
                arrayList.add(cue);
            } else {
                // Only the body is skipped, because the 8 header bytes were already consumed.
                parsableByteArray.G(languageCode - 8);
            }
        }
        consumer2.accept(new SubtitleOutput(arrayList, -9223372036854775807L, -9223372036854775807L));
    }
}
