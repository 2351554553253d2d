package com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui;

// SKELETON (app-settings round 2, being written)
public final class PhysicalKeyboardShortcutListFragment extends unnamed.Fragment {
}
