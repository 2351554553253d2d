package unnamed;

public class BasePreference {
}
