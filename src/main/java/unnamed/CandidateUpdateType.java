/*
 * Declares three constants with no fields or methods.
 */
package unnamed;

public enum CandidateUpdateType {
    Key,
    Updated,
    CandidateCount
}
