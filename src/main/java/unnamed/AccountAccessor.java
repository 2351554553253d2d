package unnamed;

public interface AccountAccessor {
}
