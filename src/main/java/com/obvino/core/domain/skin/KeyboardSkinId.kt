package com.obvino.core.domain.skin

/** The keyboard skins; name() is the stored choice. */
enum class KeyboardSkinId {
    DEFAULT,
    CUPERTINO_CLASSIC,
    CUPERTINO_LIGHT,
    CUPERTINO_DARK
}
