package unnamed;

/** A settings tab that has a preference XML, as the settings search indexes it. */
public final class LegacyTabScreen {
    public final String tabId;
    public final String title;
    public final int xmlRes;
    public final int destinationId;
    public final SettingsCategory category;

    public LegacyTabScreen(String tabId, String title, int xmlRes, int destinationId, SettingsCategory category) {
        this.tabId = tabId;
        this.title = title;
        this.xmlRes = xmlRes;
        this.destinationId = destinationId;
        this.category = category;
    }
}
