package com.emysti.edou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see the README), not a test: surefire runs it only when named.
 * mvn -B -q test -Dtest=StartApp [-Dscreen=CLASS|DESTINATION_ID|ime] [-Dclick=ID,...] [-Dkeys=KEY,...] [-Dglide=WORD,...] [-Dhardware=KEY,...] [-Dset=SETTING=true|false,...] [-Denabled]
 * Creates the Application, opens the launcher activity (or the named activity, or MainActivity at the named
 * settings destination) and prints what the screen shows; clicks the named views and follows the activity that
 * a click starts. With -Dscreen=ime or -Dkeys, starts IMEService on an editor, builds its input view and taps
 * the keys whose text, description or id name is given (KEY:left/up/right/down flicks it), printing the editor's
 * text and the suggestions after each. -Dglide switches glide
 * input on with QWERTY as the keyboard, and after the keys drags over the letter keys of each word in one stroke.
 * -Dhardware presses keys of a connected hardware keyboard (KeyEvent names less KEYCODE_) on the romaji keyboard,
 * printing the editor's text, its composing part and the suggestions; -Dset stores switches before the keyboard starts.
 * -Ddraw draws strokes on the handwriting pad that the keys opened and prints its result; -Dthen taps keys after the
 * drawing (the pad's controls); -Dpick=FILE answers the system picker that a key's activity opens. The asset pages' scripts run.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {StartApp.InkCanvas.class, StartApp.PageWebView.class, GemmaMediaPanelRulesTest.FileImageDecoder.class})
public class StartApp {
    static final String MAIN = "com.obvino.markdownhelperkeyboard.setting_activity.MainActivity";
    static final String IME = "com.obvino.markdownhelperkeyboard.ime_service.IMEService";
    /** The shown activity's controller, which follows its recreation. */
    static org.robolectric.android.controller.ActivityController<? extends Activity> controller;
    /** The controllers of the screens that opened the shown one. */
    static final java.util.ArrayDeque<org.robolectric.android.controller.ActivityController<? extends Activity>> back = new java.util.ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        // the Edou screens and the keyboard's Edou calls go to the stand-in server (stubs/), which prints sign-in codes
        unnamed.EdouStandInServer.start();
        if (System.getProperty("enabled") != null) {
            // -Denabled: the system lists this keyboard as enabled, as after the setup's first step
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            shadowOf(manager).setEnabledInputMethodInfoList(java.util.Collections.singletonList(
                    new InputMethodInfo(context.getPackageName(), IME, "Edou", null)));
        }
        // -Dqualifiers=+h1200dp: a taller screen (Robolectric's qualifiers), for a list longer than the default screen shows
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        String screen = System.getProperty("screen", "");
        String keys = System.getProperty("keys");
        String glide = System.getProperty("glide");
        String hardware = System.getProperty("hardware");
        for (String set : System.getProperty("set", "").split(",")) {
            // a value other than true or false is stored as text, | standing for a comma (keyboard_types=TENKEY|SPLIT)
            String value = set.contains("=") ? set.split("=")[1] : "";
            if (value.equals("true") || value.equals("false")) androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean(set.split("=")[0], Boolean.parseBoolean(value)).commit();
            else if (set.contains("=")) androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(set.split("=")[0], value.replace('|', ',')).commit();
        }
        if (hardware != null) {
            typeHardware(hardware.split(","));
            return;
        }
        if (glide != null) {
            // as switched on on the QWERTY settings screen, with QWERTY the stored keyboard
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("qwerty_glide_input_preference", true)
                    .putString("keyboard_types", "QWERTY").putInt("keyboard_selected_index", 0).commit();
        }
        if ("ime".equals(screen) || (keys != null || glide != null) && screen.isEmpty()) {
            typeKeys(keys == null ? new String[0] : keys.split(","), glide == null ? new String[0] : glide.split(","));
            return;
        }
        Activity activity = open(context, screen);
        String clicks = System.getProperty("click", "");
        // an entry ends at a comma, but for the numbers of ID:touch@X,Y and of ID:drag@X1,Y1,X2,Y2
        java.util.List<String> entries = new java.util.ArrayList<>();
        java.util.regex.Matcher entry = java.util.regex.Pattern.compile("[^,]*:touch@[0-9.]+,[0-9.]+|[^,]*:drag@[0-9.]+(,[0-9.]+){3}|[^,]+").matcher(clicks);
        while (entry.find()) entries.add(entry.group());
        for (String name : entries) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (name.contains("=")) {
                // ID=TEXT types TEXT into that field (ID: its id name or hint), the screen's or the shown dialog's;
                // {code} stands for the sign-in code that the stand-in printed last
                String[] field = name.split("=", 2);
                View typed = find(activity.getWindow().getDecorView(), field[0]);
                if (typed == null && dialog != null && dialog.isShowing()) typed = find(dialog.getWindow().getDecorView(), field[0]);
                ((TextView) typed).setText(
                        field[1].replace("{code}", String.valueOf(unnamed.EdouStandInServer.lastCode())));
                continue;
            }
            // ID:touch touches the view's centre instead of clicking it (the key editor's flick grid: its tap cell)
            boolean touch = name.endsWith(":touch");
            if (touch) name = name.substring(0, name.length() - ":touch".length());
            // ID:touch@X,Y touches the view at (X, Y) in its pixels
            float[] at = null;
            if (name.contains(":touch@")) {
                String[] xy = name.substring(name.indexOf(":touch@") + 7).split(",");
                at = new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
                name = name.substring(0, name.indexOf(":touch@"));
                touch = true;
            }
            // ID:drag@X1,Y1,X2,Y2 drags on the view from (X1, Y1) to (X2, Y2) in its pixels
            String[] line = name.matches(".*:drag@.*,.*") ? name.substring(name.indexOf(":drag@") + 6).split(",") : null;
            if (line != null) name = name.substring(0, name.indexOf(":drag@"));
            // TEXT:drag@N drags the list row showing TEXT by its handle N rows down, up if negative (to the list's edge at most)
            int drag = name.contains(":drag@") ? Integer.parseInt(name.substring(name.indexOf(":drag@") + 6)) : 0;
            if (drag != 0) name = name.substring(0, name.indexOf(":drag@"));
            View view = find(activity.getWindow().getDecorView(), name);
            // a view of the dialog that the screen shows (a confirm button)
            if (view == null && dialog != null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), name);
            // else a row of a list by its text (a settings entry, an item of a dialog's list), which its list clicks
            boolean row = view == null;
            if (view == null && dialog != null && dialog.isShowing()) view = findKeyLabelled(dialog.getWindow().getDecorView(), name);
            if (view == null) view = findKeyLabelled(activity.getWindow().getDecorView(), name);
            // a dialog's list item below its edge (the editor's templates) is scrolled into view
            View dialogList = view == null && dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), "select_dialog_listview") : null;
            for (int i = 0; view == null && dialogList instanceof android.widget.ListView && i < ((android.widget.ListView) dialogList).getCount(); i++) {
                ((android.widget.ListView) dialogList).setSelection(i);
                idle();
                view = findKeyLabelled(dialogList, name);
            }
            View shownList = view == null ? find(activity.getWindow().getDecorView(), "recycler_view") : null;
            awaitRows(shownList);
            for (int i = 0; view == null && shownList instanceof androidx.recyclerview.widget.RecyclerView && i < ((androidx.recyclerview.widget.RecyclerView) shownList).getAdapter().getItemCount(); i++) {
                ((androidx.recyclerview.widget.RecyclerView) shownList).scrollToPosition(i);
                idle();
                view = findKeyLabelled(shownList, name);
            }
            if (view == null) throw new AssertionError("no view " + name + " on " + activity.getClass().getSimpleName());
            System.out.println("click " + name + (touch ? ":touch" + (at != null ? "@" + at[0] + "," + at[1] : "") : "") + (drag != 0 ? ":drag@" + drag : "") + (line != null ? ":drag@" + String.join(",", line) : ""));
            while (row && !(drag != 0 ? view.getParent() instanceof androidx.recyclerview.widget.RecyclerView : view.isClickable()) && view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) view = (View) view.getParent();
            if (row && view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
            } else if (drag != 0) dragRow(view, drag);
            else if (line != null) drag(view, Float.parseFloat(line[0]), Float.parseFloat(line[1]), Float.parseFloat(line[2]), Float.parseFloat(line[3]));
            else if (touch) touch(view, at != null ? at[0] : view.getWidth() / 2f, at != null ? at[1] : view.getHeight() / 2f);
            else view.performClick();
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                back.push(controller);
                controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                activity = controller.get();
                show(activity);
            } else {
                // a request answered off the main thread: wait for its answer, then show the screen (recreated, maybe)
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(100);
                    idle();
                }
                // a finished screen gives way to the one that opened it
                if (controller.get().isFinishing() && !back.isEmpty()) controller = back.pop();
                activity = controller.get();
                show(activity);
            }
        }
        // -Dscreen with -Dkeys: the keyboard after the screen (signed in there, its compose bar reaches the Edou server)
        if (keys != null) typeKeys(keys.split(","), new String[0]);
    }

    static Activity open(Context context, String screen) throws Exception {
        Intent intent;
        int destination = screen.isEmpty() ? 0 : context.getResources().getIdentifier(screen, "id", context.getPackageName());
        if (screen.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else if (destination != 0) {
            intent = new Intent().setClassName(context, MAIN);
        } else {
            intent = new Intent().setClassName(context, className(screen));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        idle();
        if (destination != 0) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NavHostFragment) {
                    // first the home's move to the enable-keyboard screen (the keyboard isn't enabled here), which a
                    // loaded machine may finish after the navigation below, putting that screen on top
                    int enable = context.getResources().getIdentifier("enableKeyboardFragment", "id", context.getPackageName());
                    for (int i = 0; i < 100 && ((NavHostFragment) fragment).getNavController().getCurrentDestination().getId() != enable; i++) {
                        Thread.sleep(50);
                        idle();
                    }
                    ((NavHostFragment) fragment).getNavController().navigate(destination);
                    idle();
                }
            }
        }
        awaitRows(activity.getWindow().getDecorView());
        show(activity);
        return activity;
    }

    /**
     * A screen loads its list's rows off the main thread (BasePreferenceFragment.reloadPreferences, the frequent settings
     * editor): waits for each shown list under view that has no adapter yet.
     */
    static void awaitRows(View view) throws InterruptedException {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof androidx.recyclerview.widget.RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) awaitRows(((ViewGroup) view).getChildAt(i));
        for (int i = 0; i < 50 && view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown() && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() == null; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    static String className(String screen) {
        if (screen.contains(".")) return screen;
        if (screen.equals("MainActivity")) return MAIN;
        return "com.obvino.markdownhelperkeyboard.edou." + screen;
    }

    static void typeKeys(String[] keys, String[] glides) throws Exception {
        Class<?> type = Class.forName(IME);
        InputMethodService ime = (InputMethodService) Robolectric.buildService(type.asSubclass(InputMethodService.class)).create().get();
        View input = ime.onCreateInputView();
        EditText editor = startOnEditor(ime, input);
        // the system shows the input method's window, on whose decor view the floating and split keyboards stand
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(android.os.IBinder.class, new android.os.Binder()));
        ime.getWindow().show();
        System.out.println("IMEService started on an editor; input view: " + (input == null ? "none" : input.getClass().getName()));
        if (input != null) print(input, "  ");
        if (System.getProperty("inline") != null) {
            // -Dinline=HINT,...: the editor's autofill answers the keyboard's inline request with a suggestion for each hint
            com.obvino.markdownhelperkeyboard.ime_service.IMEService service = (com.obvino.markdownhelperkeyboard.ime_service.IMEService) ime;
            service.onInlineSuggestionsResponse(SuggestionRulesTest.inlineResponse(service.onCreateInlineSuggestionsRequest(new android.os.Bundle()), System.getProperty("inline").split(",")));
            SettingsRulesTest.settle();
            androidx.recyclerview.widget.RecyclerView bar = service.imeWindowBinding.suggestionRecycler;
            System.out.println("inline suggestions " + System.getProperty("inline") + " -> suggestion bar " + (bar.isShown() ? "shown: " + SuggestionRulesTest.shown(bar) : "hidden"));
        }
        // the drawing (null) comes after the keys, and -Dthen=KEY,... taps keys after it
        java.util.List<String> steps = new java.util.ArrayList<>(java.util.Arrays.asList(keys));
        String draw = System.getProperty("draw");
        if (draw != null) steps.add(null);
        if (System.getProperty("then") != null) steps.addAll(java.util.Arrays.asList(System.getProperty("then").split(",")));
        for (String key : steps) {
            if (key == null) {
                draw(ime, input, draw);
                continue;
            }
            if (key.equals("wait")) {
                // "wait": two seconds for an answer from off the main thread (the Edou server's), then the keyboard again
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(100);
                    idle();
                }
                print(input, "  ");
                // the floating or split keyboard, while one shows on the input method's window
                print(ime.getWindow().getWindow().getDecorView(), "  ");
                continue;
            }
            // "pause:MS": MS milliseconds pass on the keyboard's clock (its timers run), as between a user's keys
            if (key.startsWith("pause:")) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(key.substring(6))));
                System.out.println(key + " -> editor: \"" + editor.getText() + "\"");
                continue;
            }
            // KEY:left, :up, :right or :down flicks the key that way, KEY:hold holds it
            String[] flick = key.split(":");
            View view = input == null ? null : find(input, flick[0]);
            // a row of the keyboard list that a held mode key opened
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (view == null && popup != null && popup.isShowing() && popup.getContentView() instanceof android.widget.ListView) {
                android.widget.ListView list = (android.widget.ListView) popup.getContentView();
                for (int i = 0; i < list.getAdapter().getCount() && view == null; i++) {
                    if (findKeyLabelled(list.getAdapter().getView(i, null, list), flick[0]) != null) {
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                        view = list;
                    }
                }
                if (view != null) {
                    idle();
                    System.out.println("pick " + key + " in the keyboard list");
                    continue;
                }
            }
            // an action of the shortcut toolbar (its label), scrolled into view
            androidx.recyclerview.widget.RecyclerView toolbar = input == null ? null : input.findViewById(R.id.shortcut_toolbar_recycler_view);
            for (int i = 0; view == null && toolbar != null && toolbar.getAdapter() != null && i < toolbar.getAdapter().getItemCount(); i++) {
                toolbar.scrollToPosition(i);
                idle();
                view = find(toolbar, flick[0]);
            }
            // a key of the floating or split keyboard, on the input method's window
            if (view == null) view = find(ime.getWindow().getWindow().getDecorView(), flick[0]);
            // a row of the screen that -Dscreen opened (a setting changed while the keyboard runs), by its text
            if (view == null && controller != null) view = findKeyLabelled(controller.get().getWindow().getDecorView(), flick[0]);
            if (view == null) throw new AssertionError("no key " + key + " on the keyboard");
            // scrolled into view first where it lies below the edge (the correction panel's Apply), as a user would
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (flick.length > 1 && flick[1].equals("hold")) {
                MorseTest.press(view, android.view.ViewConfiguration.getLongPressTimeout() + 100, 0);
            } else if (flick.length > 1) {
                int way = java.util.Arrays.asList("left", "up", "right", "down").indexOf(flick[1]);
                DeleteFlickTest.flick(view, way == 0 ? -150 : way == 2 ? 150 : 0, way == 1 ? -150 : way == 3 ? 150 : 0);
            } else {
                tap(view);
            }
            idle();
            System.out.println("tap " + key + " -> editor: \"" + editor.getText() + "\"" + composing(editor, (com.obvino.markdownhelperkeyboard.ime_service.IMEService) ime));
            java.util.List<String> suggestions = SuggestionRulesTest.shown(((com.obvino.markdownhelperkeyboard.ime_service.IMEService) ime).imeWindowBinding.suggestionRecycler);
            androidx.recyclerview.widget.RecyclerView bar = ((com.obvino.markdownhelperkeyboard.ime_service.IMEService) ime).imeWindowBinding.suggestionRecycler;
            if (!suggestions.isEmpty()) System.out.println("  suggestions: " + suggestions + (bar.getChildAt(0) instanceof TextView
                    ? String.format(" (text #%08X)", ((TextView) bar.getChildAt(0)).getCurrentTextColor()) : "") + (bar.isShown() ? "" : " (bar hidden)"));
            // -Dpick=FILE: the activity that the key started (the image panel's picker) runs, and FILE answers its system picker
            Intent started = System.getProperty("pick") == null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) pick(started, new java.io.File(System.getProperty("pick")));
        }
        for (String word : glides) {
            String before = editor.getText().toString();
            GlideTypingTest.glide(input, word);
            SettingsRulesTest.settle(() -> !editor.getText().toString().equals(before));
            androidx.recyclerview.widget.RecyclerView bar = input.findViewById(input.getResources().getIdentifier("suggestion_recycler_view", "id", input.getContext().getPackageName()));
            System.out.println("glide " + word + " -> editor: \"" + editor.getText() + "\", suggestions: "
                    + (bar.isShown() ? SuggestionRulesTest.shown(bar) : "[]"));
        }
    }

    /** Starts the activity of started and answers the picker that it opens with file, as KeyboardListTest answers one. */
    static void pick(Intent started, java.io.File file) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("picker " + picker.getAction() + " <- " + file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        // the picked file is copied off the main thread; the activity finishes once it has handed the copy on
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** With a hardware keyboard connected, presses the keys (K, ENTER...) on the romaji keyboard. */
    static void typeHardware(String[] keys) throws Exception {
        RuntimeEnvironment.setQualifiers("+qwerty");
        com.obvino.markdownhelperkeyboard.ime_service.IMEService ime = Robolectric.buildService(com.obvino.markdownhelperkeyboard.ime_service.IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = startOnEditor(ime, input);
        KeyboardTypesTest.show(ime, input, com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType.ROMAJI);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        for (String key : keys) {
            PhysicalRomajiTest.press(ime, editor, android.view.KeyEvent.keyCodeFromString("KEYCODE_" + key.toUpperCase()));
            SettingsRulesTest.settle();
            System.out.println("press " + key + " -> editor: \"" + editor.getText() + "\"" + composing(editor, ime) + ", suggestions: " + ConversionRulesTest.bar(ime) + ", floating list: " + FloatingCandidateListTest.rows(ime));
        }
    }

    /** The editor's composing part, if any, with the suggestion bar's highlighted candidate (the convert key's) while there is one. */
    static String composing(EditText editor, com.obvino.markdownhelperkeyboard.ime_service.IMEService ime) {
        int start = android.view.inputmethod.BaseInputConnection.getComposingSpanStart(editor.getText());
        int highlighted = ime.suggestionAdapter.selectedIndex;
        return start < 0 ? "" : ", composing: \"" + editor.getText().subSequence(start, android.view.inputmethod.BaseInputConnection.getComposingSpanEnd(editor.getText())) + "\""
                + (highlighted < 0 ? "" : ", highlighted: " + ((unnamed.Candidate2) ime.suggestionAdapter.getItem(highlighted)).string);
    }

    /** Starts ime on a new text editor in a host activity, with its input view below the editor; returns the editor. */
    static EditText startOnEditor(InputMethodService ime, View input) {
        return startOnEditor(ime, input, null);
    }

    /** The same on an editor of inputType (null: as an EditText is created); the input view stays where it was put first. */
    static EditText startOnEditor(InputMethodService ime, View input, Integer inputType) {
        // the host window has focus, as the window of an editor being typed in has, so key events reach the editor
        Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText editor = new EditText(host);
        if (inputType != null) editor.setInputType(inputType);
        column.addView(editor);
        host.setContentView(column);
        editor.requestFocus();
        startInput(ime, editor);
        if (input != null && input.getParent() == null) column.addView(input);
        idle();
        return editor;
    }

    /** Starts ime's input on editor as the system does, with the editor's own EditorInfo (its input type and options). */
    static void startInput(InputMethodService ime, EditText editor) {
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        info.packageName = editor.getContext().getPackageName();
        InputConnection connection = editor.onCreateInputConnection(info);
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
    }

    /**
     * -Ddraw=X,Y,X,Y.../...: strokes (points in the pixels of the pad that the keys opened, / between strokes) on the
     * handwriting pad, whose result shows once the pen rests
     */
    static void draw(InputMethodService ime, View input, String draw) throws Exception {
        View pad = ((com.obvino.markdownhelperkeyboard.ime_service.IMEService) ime).handwritingUiController.view.pad;
        for (String stroke : draw.split("/")) {
            String[] at = stroke.split(",");
            long now = SystemClock.uptimeMillis();
            for (int i = 0; i + 1 < at.length; i += 2) {
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i, i == 0 ? MotionEvent.ACTION_DOWN : i + 3 < at.length
                        ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, Float.parseFloat(at[i]), Float.parseFloat(at[i + 1]), 0));
            }
            System.out.println("draw " + stroke);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle();
        }
        print(input, "  ");
    }

    static void tap(View view) {
        // through the window, so that the keyboard view around the key sees the touch as on a device
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A touch lifted where it went down, at x, y in view's pixels. */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A touch that goes down at x1, y1 in view's pixels, moves to x2, y2 and is lifted there. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Drags a list's row by its handle rows rows down, up if negative, in one gesture: down on the handle, moves of 4 px
     * to just past the place (or the list's edge), lifted at once there (past a list's edge the drag helper asks for a
     * scroll on each frame).
     */
    static void dragRow(View row, int rows) {
        View list = (View) row.getParent(), found = handle(row), handle = found != null ? found : ((ViewGroup) row).getChildAt(0);
        android.graphics.Rect at = new android.graphics.Rect(0, 0, handle.getWidth(), handle.getHeight());
        ((ViewGroup) list).offsetDescendantRectToMyCoords(handle, at);
        // a row's step is its height with its margins (the frequent settings editor's cards stand 8 dp apart)
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        float x = at.exactCenterX(), y = row.getTop() + row.getHeight() / 2f, end = Math.max(y - row.getTop() + list.getPaddingTop(),
                Math.min(y + list.getHeight() - list.getPaddingBottom() - row.getBottom(), y + rows * (row.getHeight() + margins.topMargin + margins.bottomMargin)));
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (; rows < 0 ? y >= end : y <= end; y += rows < 0 ? -4 : 4) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // the dropped row settles and the list is drawn, which lets the drag helper drop its ended settle animation: else
        // the next touch on the top row (the ended animation's place) would pick up the dropped row again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.draw(new android.graphics.Canvas());
    }

    /** The row's drag handle: its shown view whose touch listener starts the drag, if any. */
    static View handle(View view) {
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        if (listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = ((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE ? handle(((ViewGroup) view).getChildAt(i)) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The view under group whose text is label (a keyboard's key, clickable or not). */
    static View findKeyLabelled(View group, String label) {
        if (group instanceof TextView && label.contentEquals(((TextView) group).getText())) return group;
        if (group instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                View found = findKeyLabelled(((ViewGroup) group).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's WebView runs no script: this one runs the scripts of the asset page that it loads (file:///android_asset/)
     * in Rhino and tells its client that the page has finished, and evaluates a script over them, handing the callback the
     * result as JSON, each after the caller's turn on the main thread, as a browser does.
     */
    @org.robolectric.annotation.Implements(value = android.webkit.WebView.class, isInAndroidSdk = false)
    public static class PageWebView extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.RealObject android.webkit.WebView view;
        org.mozilla.javascript.Scriptable scope;

        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            StringBuilder scripts = new StringBuilder();
            try (java.io.InputStream page = view.getContext().getAssets().open(url.replace("file:///android_asset/", ""))) {
                java.util.regex.Matcher script = java.util.regex.Pattern.compile("(?s)<script>(.*?)</script>")
                        .matcher(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                while (script.find()) scripts.append(script.group(1));
            } catch (java.io.IOException e) {
                throw new AssertionError("no page " + url, e);
            }
            org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
            try {
                js.setOptimizationLevel(-1);
                scope = js.initStandardObjects();
                js.evaluateString(scope, scripts.toString(), url, 1, null);
            } finally {
                org.mozilla.javascript.Context.exit();
            }
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                if (getWebViewClient() != null) getWebViewClient().onPageFinished(view, url);
            });
        }

        @Override
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
            try {
                js.setOptimizationLevel(-1);
                Object result = org.mozilla.javascript.NativeJSON.stringify(js, scope, js.evaluateString(scope, script, "script", 1, null), null, null);
                String json = result instanceof String ? (String) result : "null";
                if (callback != null) new android.os.Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(json));
            } finally {
                org.mozilla.javascript.Context.exit();
            }
        }
    }

    /**
     * Robolectric's legacy canvas (its native one has no build for every machine) only records what is drawn: this one
     * also puts a filled colour and stroked or filled paths into the pixels of the bitmap that it draws on (no transforms).
     */
    @org.robolectric.annotation.Implements(value = android.graphics.Canvas.class, isInAndroidSdk = false)
    public static class InkCanvas extends org.robolectric.shadows.ShadowLegacyCanvas {
        android.graphics.Bitmap bitmap;

        @Override
        protected void __constructor__(android.graphics.Bitmap bitmap) {
            super.__constructor__(bitmap);
            this.bitmap = bitmap;
        }

        @Override
        protected void setBitmap(android.graphics.Bitmap bitmap) {
            super.setBitmap(bitmap);
            this.bitmap = bitmap;
        }

        @Override
        protected void drawColor(int color) {
            super.drawColor(color);
            if (bitmap != null && bitmap.isMutable()) bitmap.eraseColor(color);
        }

        @Override
        protected void drawPath(android.graphics.Path path, android.graphics.Paint paint) {
            super.drawPath(path, paint);
            if (bitmap == null || !bitmap.isMutable()) return;
            java.awt.geom.Path2D.Float shape = new java.awt.geom.Path2D.Float();
            for (org.robolectric.shadows.ShadowPath.Point point : ((org.robolectric.shadows.ShadowPath) org.robolectric.shadow.api.Shadow.extract(path)).getPoints()) {
                if (point.getType() == org.robolectric.shadows.ShadowPath.Point.Type.MOVE_TO || shape.getCurrentPoint() == null) shape.moveTo(point.getX(), point.getY());
                else shape.lineTo(point.getX(), point.getY());
            }
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            java.awt.Graphics2D graphics = image.createGraphics();
            graphics.setColor(new java.awt.Color(paint.getColor(), true));
            graphics.setStroke(new java.awt.BasicStroke(paint.getStrokeWidth(), java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND));
            if (paint.getStyle() == android.graphics.Paint.Style.STROKE) graphics.draw(shape);
            else graphics.fill(shape);
            graphics.dispose();
            image.getRGB(0, 0, width, height, pixels, 0, width);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
    }

    static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "  ");
        // and the dialog that it shows (a click's list or sheet)
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), "  Dialog ");
    }

    static String name(View view) {
        if (view.getId() == View.NO_ID) return "";
        try {
            return "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof EditText && ((EditText) view).getHint() != null) text += " (hint " + ((EditText) view).getHint() + ")";
        CharSequence description = view.getContentDescription();
        if (!name(view).isEmpty() || !text.isEmpty() || description != null) {
            System.out.println(indent + view.getClass().getSimpleName() + name(view) + text + (description != null ? " [" + description + "]" : "")
                    + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (name(view).equals("#" + key)
                || (view instanceof TextView && key.contentEquals(((TextView) view).getText()) && view.isClickable())
                || (view instanceof EditText && key.contentEquals(String.valueOf(((EditText) view).getHint())))
                || key.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
