package unnamed;

public class ListAdapterHolder {
}
