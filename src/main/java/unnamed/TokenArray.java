package unnamed;

public class TokenArray {
}
