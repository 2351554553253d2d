package unnamed;

public class CompressedIntArray {
}
