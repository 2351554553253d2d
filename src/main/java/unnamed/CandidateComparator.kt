package unnamed

/** Orders Candidate2 values by score, lowest first. kind is the caller's tag (1 and 3 sort user-word candidates). */
class CandidateComparator(val kind: Byte) : Comparator<Candidate2> {
    override fun compare(left: Candidate2, right: Candidate2): Int = left.score.compareTo(right.score)
}
