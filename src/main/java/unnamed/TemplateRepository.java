package unnamed;

/** The user template repository over the user template DAO (graph id 67). */
public final class TemplateRepository {
    public final UserTemplateDao templateDao;

    public TemplateRepository(UserTemplateDao templateDao) {
        this.templateDao = templateDao;
    }
}
