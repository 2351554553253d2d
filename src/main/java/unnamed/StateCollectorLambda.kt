package unnamed

suspend fun StateOwner.runStoreAction(actionType: Byte) {
    // Code 0 loads; every other value saves.
    when (actionType.toInt()) {
        0 -> store.load()
        else -> store.save()
    }
}
