package unnamed;

public class CircularFlickBinding {
}
