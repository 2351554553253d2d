package unnamed;

/** The host a kind 17 SettingsRepository is built for; the app builds no such repository. */
public interface HostComponent {
}
