package com.obvino.markdownhelperkeyboard.morse;

// SKELETON (app-settings round 2, being written)
public final class MorseLayoutFragment extends unnamed.Fragment {
}
