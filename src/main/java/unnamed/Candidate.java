package unnamed;

/**
 * One conversion candidate as MultiRoleAdapter keeps and rates it: the input and output text, how
 * many errors it had and how long it took in milliseconds.
 */
public class Candidate {
    public String input;
    public String output;
    public int errorCount;
    public long latencyMs;
}
