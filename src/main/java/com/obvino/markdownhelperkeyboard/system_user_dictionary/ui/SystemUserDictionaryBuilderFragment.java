package com.obvino.markdownhelperkeyboard.system_user_dictionary.ui;

// SKELETON (app-settings round 2, being written)
public final class SystemUserDictionaryBuilderFragment extends unnamed.Fragment {
}
