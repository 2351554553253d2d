package com.obvino.core.domain.listener

import com.obvino.core.domain.qwerty.QWERTYKey
import com.obvino.core.domain.listener.KeyTouchCancelReason

/** Told when a QWERTY key press ends without a tap, so a started repeat can stop. */
interface QwertyKeyTouchCancelListener {
    fun onQwertyKeyTouchCanceled(key: QWERTYKey, reason: KeyTouchCancelReason)
}
