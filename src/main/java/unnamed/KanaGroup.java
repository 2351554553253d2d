package unnamed;

/** The kana rows of the ten-key keyboard, one key each. */
public enum KanaGroup {
    A,
    KA,
    SA,
    TA,
    NA,
    HA,
    MA,
    YA,
    RA,
    WA
}
