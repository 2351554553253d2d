package unnamed;

/** The settings a MediaCodecHelper is created with; it reads none of them. */
public final class SetupConfig {
}
