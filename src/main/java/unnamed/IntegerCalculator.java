package unnamed;

/**
 * The calculator of the utility candidates (QueryOptions.calculator): the expression evaluator
 * (MultiRoleAdapter's calculator role) is made with it, together with the math context. The
 * evaluator calls none of its members.
 */
public final class IntegerCalculator {
}
