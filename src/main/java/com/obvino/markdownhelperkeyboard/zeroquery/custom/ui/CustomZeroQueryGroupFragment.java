package com.obvino.markdownhelperkeyboard.zeroquery.custom.ui;

// SKELETON (app-settings round 2, being written)
public final class CustomZeroQueryGroupFragment extends unnamed.Fragment {
}
