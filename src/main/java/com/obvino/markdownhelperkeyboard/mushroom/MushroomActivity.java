package com.obvino.markdownhelperkeyboard.mushroom;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Passes text from another app back to the one that started it: the result carries the
 * replace_key string the other app returned.
 */
public class MushroomActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    /** Ends the activity with the given result code and, when present, the replacement text. */
    public final void finishWithResult(int resultCode, String replaceKey) {
        Intent data = new Intent();
        if (replaceKey != null) {
            data.putExtra("replace_key", replaceKey);
        }
        setResult(resultCode, data);
        finish();
    }
}
