package unnamed;

/** The repository over the physical keyboard shortcut DAO (graph id 94). */
public final class SettingRepository {
    public final PhysicalKeyboardShortcutDao settingDao;

    public SettingRepository(PhysicalKeyboardShortcutDao settingDao) {
        this.settingDao = settingDao;
    }

    /** The DAO under the name the shortcut editor's load reads (ShortcutEditLoadCoroutine kind 0). */
    public final PhysicalKeyboardShortcutDao getDao() {
        return this.settingDao;
    }
}
