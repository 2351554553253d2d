package unnamed;

/** The system user dictionary repository over its DAO (graph id 96). */
public final class UserDictionaryRepository {
    public final SystemUserDictionaryDao userDictionaryDao;

    public UserDictionaryRepository(SystemUserDictionaryDao userDictionaryDao) {
        this.userDictionaryDao = userDictionaryDao;
    }
}
