package com.obvino.core.domain.physical_keyboard;

/**
 * One composition typed on a physical keyboard. The service holds the current one; an update that
 * was started for another session is dropped (ImeCoroutineTask).
 */
public final class PhysicalCandidateCompositionSession {
}
