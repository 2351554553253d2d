package com.obvino.markdownhelperkeyboard.mushroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.DispatchCallback;
import unnamed.ReceiverIntents;

/**
 * Passes text from another app back to the one that started it: the keyboard (the shortcut toolbar's mushroom action) starts it
 * with its text in replace_key; it lets the user pick a mushroom app (the mushroom intent, with the text in replace_key) and
 * hands the replace_key string that the app returned to the keyboard's receiver.
 */
public class MushroomActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /** The mushroom app's answer goes to DispatchCallback kind 9, which ends the activity with it. */
    public final ActivityResultLauncher<Intent> mushroomLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchCallback(this, (byte) 9));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // as the image picker: launched only on a fresh start, as a recreated activity gets the open app's answer
        if (savedInstanceState == null) {
            Intent mushroom = new Intent("com.adamrocker.android.simeji.ACTION_INTERCEPT").addCategory("com.adamrocker.android.simeji.REPLACE")
                    .putExtra("replace_key", getIntent().getStringExtra("replace_key"));
            this.mushroomLauncher.launch(Intent.createChooser(mushroom, null));
        }
    }

    /** Ends the activity with the given result code and, when present, the replacement text, which also goes to the keyboard's receiver. */
    public final void finishWithResult(int resultCode, String replaceKey) {
        Intent data = new Intent();
        if (replaceKey != null) {
            data.putExtra("replace_key", replaceKey);
        }
        ResultReceiver receiver = (ResultReceiver) ReceiverIntents.getMushroomReceiver(getIntent());
        if (receiver != null) {
            receiver.send(resultCode, data.getExtras());
        }
        setResult(resultCode, data);
        finish();
    }
}
