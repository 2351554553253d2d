package unnamed

/** The learned, user word and user template dictionaries that the dictionary editor stores entries in (updateEntryTask). */
class DictionaryRepositories(
    @JvmField val learnRepository: LearnRepository,
    @JvmField val userWordRepository: WordRepository,
    @JvmField val userTemplateRepository: TemplateRepository
)
