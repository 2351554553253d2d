package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher that the app's own dispatchers build on. */
public abstract class BaseResource extends CoroutineDispatcher {
}
