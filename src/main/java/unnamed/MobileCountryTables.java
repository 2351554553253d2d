package unnamed;

/** Tables keyed by mobile country code. */
public class MobileCountryTables {
}
