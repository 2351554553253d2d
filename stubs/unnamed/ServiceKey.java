package unnamed;

/**
 * Stand-in for Play services' key of a supervised connection: the action and package of the
 * service asked for.
 */
public final class ServiceKey {
    public final String action;
    public final String packageName;

    public ServiceKey(String action, String packageName) {
        this.action = action;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceKey)) {
            return false;
        }
        ServiceKey other = (ServiceKey) obj;
        return java.util.Objects.equals(action, other.action) && java.util.Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(action, packageName);
    }

    @Override
    public String toString() {
        return action + "/" + packageName;
    }
}
