package unnamed

/** The saved candidate orders (candidate_order_override) through the order override DAO. */
class CandidateOrderOverrideRepository(@JvmField val dao: OrderOverrideDao) {
    suspend fun deleteOrder(input: String, scope: CandidateOrderScope) {
        dao.deleteOrder(input, scope)
    }
}
