package com.obvino.markdownhelperkeyboard.candidate_order.ui;

// SKELETON (app-settings round 2, being written)
public final class CandidateOrderOverrideFragment extends unnamed.Fragment {
}
