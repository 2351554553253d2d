/*
 * Declares codec queries: an int, a MediaCodecInfo by index, and three boolean checks, two of them
 * over codec capabilities.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface kk2 {

  int f();

  MediaCodecInfo b(int index);

  boolean e(String format, MediaCodecInfo.CodecCapabilities capabilities);

  boolean m();

  boolean i(String codecName, String property, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
