package unnamed;

public class PracticeModel {
}
