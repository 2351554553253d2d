/*
 * Holds the coroutine channel default buffer size, read once from a system property when the class
 * loads.
 */
package unnamed;

public final class ChannelDefaults {
    public static final int defaultBufferSize = (int) CompatUtils.getSystemLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
    public static final ChannelDefaults instance = new ChannelDefaults();
}
