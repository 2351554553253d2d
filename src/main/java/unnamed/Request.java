package unnamed;

/** A request: an HTTP interceptor request, a codec configuration or a sign-in client option. */
public class Request {
    /** As a codec configuration: the codec's MediaCodecInfo, the MediaFormat, the output Surface, the MediaCrypto and the listener. */
    public Object codecInfo;
    public Object format;
    public Object surface;
    public Object crypto;
    public Object listener;
}
