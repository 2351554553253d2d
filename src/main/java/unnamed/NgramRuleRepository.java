package unnamed;

/**
 * The n-gram rules that the user defined, stored through their DAO.
 */
public final class NgramRuleRepository {
    public final StorageCoordinator dao;

    public NgramRuleRepository(StorageCoordinator dao) {
        this.dao = dao;
    }
}
