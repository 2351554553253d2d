/*
 * Two statement blocks on the candidate_order_override table. One deletes the rows that match an
 * input and a scope. The other runs a select that the caller passes in and turns each row into a
 * CandidateOrderOverrideEntity. Each block is a function of an open SQLiteConnection: the caller
 * supplies the connection, and the statement is prepared, bound, stepped and closed within that
 * one call.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// The statements that OrderOverrideDao (the candidate_order_override DAO) runs through Room.

/** Deletes the saved order of one input in one scope. */
class StringPairBlock(val kind: Int, val input: String, val scope: String) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM candidate_order_override WHERE input = ? AND scope = ?").use {
            it.bindText(1, input)
            it.bindText(2, scope)
            // A single step runs the DELETE, which returns no rows; use then closes the statement,
            // even if the step throws.
            it.step()
        }
    }
}

/** Reads the rows that sql selects for inputs, bound in order. */
class ConnectionBlock(val sql: String, val inputs: ArrayList<String>) : (SQLiteConnection) -> List<CandidateOrderOverrideEntity> {
    override fun invoke(connection: SQLiteConnection): List<CandidateOrderOverrideEntity> =
        connection.prepare(sql).use {
            // Placeholders are 1-based, so inputs[0] fills the first ? and the n-th input fills
            // the n-th ?.
            inputs.forEachIndexed { index, input -> it.bindText(index + 1, input) }
            // Each column position is looked up by name once, before stepping, so sql may list the
            // columns in any order; a missing column throws.
            val id = getColumnIndexOrThrow(it, "id")
            val input = getColumnIndexOrThrow(it, "input")
            val scope = getColumnIndexOrThrow(it, "scope")
            val candidate = getColumnIndexOrThrow(it, "candidate")
            val rank = getColumnIndexOrThrow(it, "rank")
            val createdAt = getColumnIndexOrThrow(it, "createdAt")
            val updatedAt = getColumnIndexOrThrow(it, "updatedAt")
            val result = ArrayList<CandidateOrderOverrideEntity>()
            while (it.step()) {
                // id and rank are read as Long and narrowed with toInt, while the timestamps stay
                // Long.
                result.add(CandidateOrderOverrideEntity(it.getLong(id).toInt(), it.getText(input), it.getText(scope), it.getText(candidate),
                    it.getLong(rank).toInt(), it.getLong(createdAt), it.getLong(updatedAt)))
            }
            result
        }
}
