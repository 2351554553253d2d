package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.withTransaction

public suspend fun replaceOverrides(
  dao: OrderOverrideDao,
  scope: String,
  userId: String,
  rows: ArrayList<CandidateOrderOverrideEntity>,
) {
  // These two write calls share one transaction, so the delete commits only with the new rows.
  dao.database.withTransaction {
    performSuspending(dao.database, false, true, StringPairBlock(0, scope, userId))
    performSuspending(dao.database, false, true, DispatchTask(dao, rows, 2))
  }
}

public class OrderOverrideDao(public val `database`: RoomDatabase) {
  public val insertAdapter: MultiEntityInsertionAdapter = MultiEntityInsertionAdapter(0)

  /** Deletes the saved order of [input] in [scope]; the scope is stored by name. */
  public suspend fun deleteOrder(input: String, scope: CandidateOrderScope) {
    performSuspending(database, false, true, StringPairBlock(0, input, scope.name))
  }

  /** Deletes every saved order. */
  public suspend fun deleteAll() {
    performSuspending(database, false, true, PutEntryAction(5))
  }

  public suspend fun queryByInputs(inputs: ArrayList<String>): List<CandidateOrderOverrideEntity> {
    val stringBuilder: StringBuilder = StringBuilder()
    stringBuilder.append("\n        SELECT * FROM candidate_order_override\n        WHERE input IN (")
    // One placeholder per input, bound in order, so three inputs give IN (?,?,?).
    appendPlaceholders(stringBuilder, inputs.size)
    stringBuilder.append(")")
    stringBuilder.append("\n")
    // Rows come grouped by input, then by scope, with rank ascending within each group.
    stringBuilder.append("        ORDER BY input ASC, scope ASC, rank ASC")
    stringBuilder.append("\n")
    stringBuilder.append("        ")
    val sql: String = stringBuilder.toString()
    return performSuspending(database, true, false, ConnectionBlock(sql, inputs))
  }
}
