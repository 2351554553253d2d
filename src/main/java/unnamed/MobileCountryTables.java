package unnamed;

public class MobileCountryTables {
}
