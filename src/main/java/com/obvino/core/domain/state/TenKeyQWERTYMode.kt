package com.obvino.core.domain.state

/**
 * Which keyboard view is showing: the ten-key (Default), QWERTY in direct English or in romaji,
 * the number pad, Sumire, gojuon, morse or a custom layout.
 */
sealed class TenKeyQWERTYMode {
    data object Default : TenKeyQWERTYMode()
    data object TenKeyQWERTY : TenKeyQWERTYMode()
    data object TenKeyQWERTYRomaji : TenKeyQWERTYMode()
    data object Number : TenKeyQWERTYMode()
    data object Sumire : TenKeyQWERTYMode()
    data object Gojuon : TenKeyQWERTYMode()
    data object Morse : TenKeyQWERTYMode()
    data object Custom : TenKeyQWERTYMode()
}
