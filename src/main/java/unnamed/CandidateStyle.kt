package unnamed

/** The stored indicator style of one character type; a null colour means none was picked. */
data class CandidateStyle(val lineStyle: CandidateLineStyle, val lightColor: Int?, val darkColor: Int?)
