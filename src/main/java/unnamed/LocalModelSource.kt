package unnamed

/**
 * A model file on the device that kind 25 of SuspendTask runs text through with the IME's Gemma
 * engine. That block reads none of its members.
 */
class LocalModelSource
