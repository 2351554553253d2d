package unnamed;

public class AccessibilityActionNames {
}
