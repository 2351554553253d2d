package unnamed;

/** The repository over the spacer definition DAO (graph id 85). */
public final class TagRepository {
    public final SpacerDefinitionDao tagDao;

    public TagRepository(SpacerDefinitionDao tagDao) {
        this.tagDao = tagDao;
    }
}
