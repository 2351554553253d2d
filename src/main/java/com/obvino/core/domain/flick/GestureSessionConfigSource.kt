package com.obvino.core.domain.flick

/** Gives the thresholds in force now. */
interface GestureSessionConfigSource {
    fun snapshot(): GestureSessionConfig
}
