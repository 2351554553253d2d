package unnamed;

public class CieConstants {
}
