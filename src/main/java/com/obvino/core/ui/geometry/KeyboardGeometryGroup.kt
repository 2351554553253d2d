/*
 * A three-value tag with no behaviour; declaration order fixes each ordinal.
 */
package com.obvino.core.ui.geometry

/**
 * 分割時にどちらの半分へ配置するか。SINGLE は分割しない一体のレイアウト。
 */
enum class KeyboardGeometryGroup {
    LEFT,
    RIGHT,
    SINGLE
}
