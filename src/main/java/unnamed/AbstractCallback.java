/*
 * Abstract base that makes a class a CandidateAction without adding any members.
 */
package unnamed;

public abstract class AbstractCallback implements CandidateAction {}
