package unnamed;

public class HandwritingController {
}
