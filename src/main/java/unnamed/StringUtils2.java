/*
 * MIME type helpers that lower-case a type into a standard name and sort a type into a track type
 * number. Both the image test and the track type lookup first take the top-level part through
 * topLevelType, the text before the first slash; the track type lookup then falls back to a fixed
 * list of application types.
 */
package unnamed;

import java.util.Locale;

/**
 * MIME type helpers of the media readers.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Lower case, with the legacy FLAC, MP3 and WAV names mapped to their standard ones. */
    public static String normalizeMimeType(String mimeType) {
        // Null passes through as null rather than throwing.
        if (mimeType == null) {
            return null;
        }
        // The mapping compares the lower-cased text, so "Audio/MP3" also becomes "audio/mpeg";
        // Locale.US keeps the lowering the same on every device locale.
        String lower = mimeType.toLowerCase(Locale.US);
        switch (lower) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return lower;
        }
    }

    public static String normalize(String mimeType) {
        return normalizeMimeType(mimeType);
    }

    public static boolean i(String mimeType) {
        // True only when the part before the first slash is exactly "image"; null or a type with
        // no slash gives false, since equals is false for a null argument.
        return "image".equals(topLevelType(mimeType));
    }

    /** Audio 1, video 2, text 3, image 4, metadata 5, camera motion 6, else unknown -1. */
    public static int trackTypeOf(String mimeType) {
        // Null and "" are settled here, before topLevelType is consulted.
        if (mimeType == null || mimeType.isEmpty()) {
            return -1;
        }
        String topLevel = topLevelType(mimeType);
        if ("audio".equals(topLevel)) {
            return 1;
        }
        if ("video".equals(topLevel)) {
            return 2;
        }
        if ("text".equals(topLevel)) {
            return 3;
        }
        if ("image".equals(topLevel)) {
            return 4;
        }
        // This switch compares the whole type as given, without lowering it, so "application/id3"
        // gives 5 but "Application/id3" gives -1.
        switch (mimeType) {
            case "application/cea-608":
            case "application/cea-708":
            case "application/x-mp4-cea-608":
            case "application/x-subrip":
            case "application/ttml+xml":
            case "application/x-quicktime-tx3g":
            case "application/x-mp4-vtt":
            case "application/x-rawcc":
            case "application/vobsub":
            case "application/pgs":
            case "application/dvbsubs":
                return 3;
            case "application/id3":
            case "application/x-emsg":
            case "application/x-scte35":
                return 5;
            case "application/x-camera-motion":
                return 6;
            default:
                return -1;
        }
    }

    private static String topLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int slash = mimeType.indexOf('/');
        // "video/mp4" gives "video", "/x" gives "", and a type with no slash gives null.
        return slash == -1 ? null : mimeType.substring(0, slash);
    }
}
