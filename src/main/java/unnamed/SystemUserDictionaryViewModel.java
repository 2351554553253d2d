package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/** The system user dictionary builder's view model, over its repository (graph id 96). */
public final class SystemUserDictionaryViewModel extends ViewModel {
    public final UserDictionaryRepository repository;
    /** The application context, whose content resolver reads imports and writes exports. */
    public final Context context;
    /** The export's text form and its zipped file (SystemUserDictionaryTsv). */
    public final SystemUserDictionaryTsv entrySerializer = SystemUserDictionaryTsv.INSTANCE;
    public final SystemUserDictionaryTsv fileWriter = SystemUserDictionaryTsv.INSTANCE;

    public SystemUserDictionaryViewModel(UserDictionaryRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }
}
