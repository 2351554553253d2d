/*
 * Stand-in for the paging library's hint receiver, which the first commit names MetricsProvider
 * (the paging library is not served by the registry). CandidateRenderer, the copy of a paging data
 * object, only holds one; nothing in the first commit calls it.
 */
package unnamed

/** Receives the viewport hints of a paged list. */
interface MetricsProvider
