/*
 * Builds a four-tab setup and settings screen entirely in code and rebuilds the whole view tree
 * whenever buildUi runs. currentPage selects which tab's content is added to contentLayout; it is
 * saved under "page" and restored in onCreate. addTextView and addButton append to whatever
 * contentLayout currently holds, so they only work after buildUi has created it. On the home tab,
 * statusView holds a line that refreshKeyboardStatus fills by checking whether this app's
 * IMEService is enabled and whether it is the system default input method.
 */
package com.obvino.markdownhelperkeyboard.edou;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

import unnamed.DispatchingTextWatcher;
import unnamed.LazyHolder;
import unnamed.MultiTypeCallback;
import unnamed.CandidateList;
import unnamed.DispatchLambda;
import unnamed.BindingTextWatcher;
import unnamed.ArrayUtils;
import unnamed.SelectionListener;
import unnamed.ActionClickListener5;
import unnamed.TabClickListener;
import unnamed.ObjectEquality;
import kotlin.ranges.RangesKt;
import unnamed.SetupActionTask;
import unnamed.ClickListenerAdapter;
import unnamed.SceneSelectionListener;
import unnamed.LocaleStrings;

/**
 * A screen with four tabs. Its state is the current page, the content column and the home-tab
 * status line.
 */
public final class EdouSetupActivity extends AppCompatActivity {
	/**
	 * Index of the home tab. The switch in buildUi and the check in onResume compare currentPage
	 * with the literal 0, not with this constant.
	 */
	public static final int HOME_PAGE = 0;

	/**
	 * Read through getValue and cast to SharedPreferences. The practice tab reads the keys "scene"
	 * and "practice" from it.
	 */
	public final LazyHolder prefsLazy = new LazyHolder(new SetupActionTask(this, (byte) 5));
	/**
	 * The only use shown is cancelling it at the start of buildUi, when it is non-null.
	 */
	public Job activeRequest;
	/**
	 * Null until buildUi first runs, and replaced by a new column on every rebuild. Views added
	 * through the helpers go into the newest column.
	 */
	public LinearLayout contentLayout;
	/**
	 * 0 is home, 1 is practice and 2 is words. Any other value falls to the default branch, which
	 * shows the More tab.
	 */
	public int currentPage;
	/**
	 * Non-null only while the home tab is built. On other tabs, refreshKeyboardStatus therefore
	 * writes nothing.
	 */
	public TextView statusView;

	/**
	 * Adds a dark text line padded 6dp on the sides and 10dp above and below. It returns the view
	 * so callers can restyle it, as with the bold title, or keep it, as with statusView.
	 */
	public final TextView addTextView(final String text, final float size) {
		final TextView view = new TextView(this);
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(Color.rgb(31, 48, 63));
		view.setPadding(this.dpToPx(6), this.dpToPx(10), this.dpToPx(6), this.dpToPx(10));
		ViewGroup group = this.contentLayout;
		// Guards the case where buildUi has not yet assigned the column. The throw null after the
		// helper call makes sure execution cannot continue with a null group.
		if (group == null) {
			ObjectEquality.throwUninitialized("content");
			throw null;
		}

		group.addView(view);
		return view;
	}

	public final Button addButton(final String text, final Function0 action) {
		Button button = new Button(this);
		button.setText(text);
		button.setAllCaps(false);
		// The action is not run here. It is wrapped in a click listener and runs only when the
		// button is tapped.
		button.setOnClickListener(new ActionClickListener5(action, (byte) 5));
		ViewGroup group = this.contentLayout;
		if (group == null) {
			ObjectEquality.throwUninitialized("content");
			throw null;
		}

		group.addView(button);
		// Styled after being attached, always in the unselected look. Only tab buttons pass true.
		LocaleStrings.styleButton(button, false);
		return button;
	}

	public final int dpToPx(final int dp) {
		// The cast truncates toward zero. For example, 6dp at density 2.75 gives 16.5, which
		// becomes 16px.
		return (int) (dp * this.getResources().getDisplayMetrics().density);
	}

	/**
	 * Discards the previous tree and builds the tab row plus a scrolling content column for
	 * currentPage.
	 */
	public final void buildUi() {
		kotlinx.coroutines.Job request = activeRequest;
		if (request != null) {
			// Cancels any pending request before its views are thrown away.
			request.cancel(null);
		}

		// Dropped so a status view from a discarded home tab is never updated. The home branch
		// sets it again.
		statusView = null;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.rgb(247, 249, 246));
		LinearLayout tabs = new LinearLayout(this);

		// index runs from 0 to 3 in label order. These are the same values the switch below uses,
		// and the same value each TabClickListener receives.
		int index = 0;
		for (String label : new String[]{LocaleStrings.pickLocalized(this, "首頁", "首页", "ホーム", "Home"), LocaleStrings.pickLocalized(this, "練習", "练习", "練習", "Practice"), LocaleStrings.pickLocalized(this, "查詞", "查词", "辞書", "Words"), LocaleStrings.pickLocalized(this, "更多", "更多", "その他", "More")}) {
			Button button = new Button(this);
			button.setText(label);
			button.setAllCaps(false);
			// Only the tab whose index equals currentPage is shown as selected.
			button.setSelected(index == this.currentPage);
			LocaleStrings.styleButton(button, index == this.currentPage);
			button.setOnClickListener(new TabClickListener(this, index, (byte) 0));
			// Width 0 with weight 1 splits the row into four equal tabs. Height is 40dp in
			// landscape and 52dp otherwise.
			tabs.addView(button,
				new LinearLayout.LayoutParams(0,
					this.dpToPx(this.getResources().getConfiguration().orientation ==
						android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 40 : 52),
					1.0F));
			index++;
		}

		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(this.dpToPx(18), this.dpToPx(12), this.dpToPx(18), this.dpToPx(24));
		contentLayout = content;
		ScrollView scroll = new ScrollView(this);
		scroll.setFillViewport(true);
		ViewGroup scrollContent = this.contentLayout;
		if (scrollContent == null) {
			ObjectEquality.throwUninitialized("content");
			throw null;
		}

		scroll.addView(scrollContent);
		root.addView(tabs);
		// Width -1 is MATCH_PARENT. Height 0 with weight 1 lets the scroll view take all the
		// height left under the tab row.
		root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1.0F));
		this.setContentView(root);
		ViewCompat.setOnApplyWindowInsetsListener(root, new MultiTypeCallback((byte) 8));
		// The root insets may be null, for example before the view is attached. In that case no
		// initial padding is applied, and the listener set above is left to handle insets.
		WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this.getWindow().getDecorView());
		Insets padding;
		if (insets != null) {
			padding = insets.getInsets(647);
		} else {
			padding = null;
		}

		if (padding != null) {
			root.setPadding(padding.left, padding.top, padding.right, padding.bottom);
		}

		Window window = this.getWindow();
		this.getWindow().getDecorView();
		// The insets controller picks its way by SDK band; every band asks for light status bars.
		new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
		ViewCompat.requestApplyInsets(root);
		switch(this.currentPage) {
			case 0 -> {
				ViewGroup group = this.contentLayout;
				if (group == null) {
					ObjectEquality.throwUninitialized("content");
					throw null;
				}

				ImageView logo = new ImageView(this);
				logo.setImageResource(R.drawable.edou_launcher);
				logo.setContentDescription("e dou");
				group.addView(logo, new LinearLayout.LayoutParams(-1, this.dpToPx(100)));
				this.addTextView("e dou · えーと",
					28.0F).setTypeface(Typeface.DEFAULT_BOLD);
				this.addTextView(LocaleStrings.pickLocalized(this, "卡住的那個詞，用你會的語言補上。",
					"卡住的那个词，用你会的语言补上。", "言葉につまったら、知っている言葉で。",
					"Missing a Japanese word? Use a word you know."), 19.0F);
				// Created empty. refreshKeyboardStatus at the end of this branch fills it in.
				statusView = this.addTextView("", 16.0F);
				// Only the first two setup buttons get resource IDs. The trial and correction
				// buttons have none.
				this.addButton(LocaleStrings.pickLocalized(this, "1 · 啟用 e dou 鍵盤", "1 · 启用 e dou 键盘",
					"1 · キーボードを有効にする", "1 · Enable e dou"),
					new SetupActionTask(this, (byte) 1)).setId(R.id.edou_setup_enable);
				this.addButton(LocaleStrings.pickLocalized(this, "2 · 切換到 e dou", "2 · 切换到 e dou",
					"2 · e dou に切り替える", "2 · Choose e dou"),
					new SetupActionTask(this, (byte) 2)).setId(R.id.edou_setup_switch);
				this.addButton(LocaleStrings.pickLocalized(this, "3 · 試打一整句", "3 · 试打一整句",
					"3 · 一文を入力してみる", "3 · Try a sentence"),
					new SetupActionTask(this, (byte) 3));
				this.addButton(LocaleStrings.pickLocalized(this, "翻譯與日文糾錯", "翻译与日文纠错",
					"翻訳・日本語の推敲", "Translation & Japanese correction"),
					new SetupActionTask(this, (byte) 4));
				this.addTextView(LocaleStrings.pickLocalized(this, "本地打字與補詞免費。登入後，每天翻譯、糾錯各 10 次。",
					"本地打字与补词免费。登录后，每天翻译、纠错各 10 次。",
					"ローカル入力・単語補助は無料。ログインすると翻訳・推敲を毎日各10回。",
					"Local typing and word help are free. Sign in for 10 translations and 10 corrections each day."),
					16.0F);
				this.refreshKeyboardStatus();
			}
			case 1 -> {
				this.addTextView(LocaleStrings.pickLocalized(this, "一個詞，接回一整句",
					"一个词，接回一整句", "単語を補って、一文へ",
					"One word, one continuous sentence"), 24.0F);
				// Four scene descriptions. Their order matches the four spinner entries below, so
				// one index addresses both lists.
				List scenes = ArrayUtils.listOf(new String[]{"kyouwa → えーと → yuanqi / ㄩㄢˊㄑㄧˋ → 元気 → desune\n今日は元気ですね",
					"kyouwa yuanqi → 元気 → desune\n今日は元気ですね",
					"えーと → English → coffee → コーヒー", LocaleStrings.pickLocalized(this,
					"翻譯：中文草稿 → 翻成日文 → 確認插入。\n糾錯：私明日学校行く → 私は明日学校に行く。",
					"翻译：中文草稿 → 翻成日文 → 确认插入。\n纠错：私明日学校行く → 私は明日学校に行く。",
					"翻訳：下書き → 日本語のプレビュー → 確認して挿入。\n推敲：私明日学校行く → 私は明日学校に行く。",
					"Translation: draft → Japanese preview → confirm insertion.\nCorrection: 私明日学校行く → 私は明日学校に行く。")});
				LazyHolder prefs = prefsLazy;
				// The stored scene is passed through coerceIn with bounds 0 and 3, the same call
				// used for the spinner selection. Text and spinner therefore start on the same
				// index.
				TextView sceneText = this.addTextView((String) scenes.get(RangesKt.coerceIn(((SharedPreferences) prefs.getValue()).getInt("scene", 0),
					0, 3)), 16.0F);
				Spinner scene = new Spinner(this);
				scene.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
					ArrayUtils.listOf(new String[]{"えーと",
						LocaleStrings.pickLocalized(this, "自動補詞", "自动补词", "自動単語補助",
							"Automatic word help"), "English",
						LocaleStrings.pickLocalized(this, "翻譯・糾錯", "翻译・纠错",
							"翻訳・推敲", "Translate · correct")})));
				scene.setSelection(RangesKt.coerceIn(((SharedPreferences) prefs.getValue()).getInt("scene", 0), 0, 3));
				// The listener receives both the description view and the scene list, so a new
				// selection can change the text shown above the spinner.
				scene.setOnItemSelectedListener(new SceneSelectionListener(this, sceneText, scenes));
				ViewGroup group = this.contentLayout;
				if (group == null) {
					ObjectEquality.throwUninitialized("content");
					throw null;
				}

				group.addView(scene);
				EditText trial = new EditText(this);
				trial.setId(R.id.edou_setup_trial);
				trial.setHint(LocaleStrings.pickLocalized(this, "在這裡試打，草稿會保留",
					"在这里试打，草稿会保留", "ここで入力できます",
					"Try typing here; your draft is saved"));
				trial.setTextSize(21.0F);
				trial.setGravity(Gravity.TOP);
				trial.setMinLines(4);
				trial.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				// Restores the saved draft. An empty string is used when no "practice" value
				// exists.
				trial.setText(((SharedPreferences) prefs.getValue()).getString("practice", ""));
				trial.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 6));
				group = this.contentLayout;
				if (group == null) {
					ObjectEquality.throwUninitialized("content");
					throw null;
				}

				group.addView(trial, new LinearLayout.LayoutParams(-1, this.dpToPx(170)));
				this.addButton(LocaleStrings.pickLocalized(this, "切換鍵盤", "切换键盘", "キーボードを切り替える",
					"Choose keyboard"), new SetupActionTask(this, (byte) 0));
				// The clear button's action is bound to this trial field, not to the stored
				// preference.
				this.addButton(LocaleStrings.pickLocalized(this, "清空練習", "清空练习", "練習欄を消去",
					"Clear practice"), new DispatchLambda(trial, (byte) 12));
			}
			case 2 -> {
				this.addTextView(LocaleStrings.pickLocalized(this, "隨身日文詞庫", "随身日文词库", "日本語の辞書",
					"Japanese wordbook"), 24.0F);
				this.addTextView(LocaleStrings.pickLocalized(this, "用漢字、假名或拼音查詢，點詞語即可複製。",
					"用汉字、假名或拼音查询，点词语即可复制。",
					"漢字・かな・ピンインで検索。単語をタップしてコピー。",
					"Search kanji, kana or pinyin. Tap a word to copy it."), 16.0F);
				// Declared as a TextView although an EditText is created. Only TextView methods
				// are called on it.
				TextView query = new EditText(this);
				query.setHint("東京 / とうきょう / dongjing");
				query.setMaxLines(1);
				ViewGroup group = this.contentLayout;
				if (group == null) {
					ObjectEquality.throwUninitialized("content");
					throw null;
				}

				group.addView(query);
				LinearLayout results = new LinearLayout(this);
				results.setOrientation(LinearLayout.VERTICAL);
				ViewGroup resultsParent = this.contentLayout;
				if (resultsParent == null) {
					ObjectEquality.throwUninitialized("content");
					throw null;
				}

				resultsParent.addView(results);
				// The watcher is given the results column, which starts empty and is attached
				// below the query field.
				query.addTextChangedListener(new BindingTextWatcher(this, results, (byte) 2));
			}
			default -> {
				this.addTextView(LocaleStrings.pickLocalized(this, "按你的習慣設定", "按你的习惯设置",
					"自分に合った設定", "Make it yours"), 24.0F);
				this.addTextView(LocaleStrings.pickLocalized(this, "介面語言", "界面语言", "表示言語",
					"Interface language"), 16.0F);
				// Created with flag set to true and handed to the language listener below.
				kotlin.jvm.internal.Ref.BooleanRef firstSelection = new kotlin.jvm.internal.Ref.BooleanRef();
				firstSelection.element = true;
				ViewGroup group = this.contentLayout;
				if (group == null) {
					ObjectEquality.throwUninitialized("content");
					throw null;
				}

				Spinner language = new Spinner(this);
				language.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
					LocaleStrings.languageNames));
				int languageIndex = LocaleStrings.languageCodes.indexOf(this.getSharedPreferences("edou_ui",
					Context.MODE_PRIVATE).getString("language",
					"system"));
				language.setSelection(languageIndex >= 0 ? languageIndex : 0);
				language.setOnItemSelectedListener(new SelectionListener(firstSelection, this, (byte) 3));
				group.addView(language);
				this.addButton(LocaleStrings.pickLocalized(this, "帳號", "账号", "アカウント", "Account"),
					new SetupActionTask(this, (byte) 6));
				this.addButton(LocaleStrings.pickLocalized(this, "會員與贊助", "会员与赞助",
					"会員・応援", "Membership & support"),
					new SetupActionTask(this, (byte) 7));
				this.addButton(LocaleStrings.pickLocalized(this, "鍵盤進階設定", "键盘进阶设置",
					"キーボード詳細設定", "Advanced keyboard settings"),
					new SetupActionTask(this, (byte) 8));
				this.addTextView(LocaleStrings.pickLocalized(this, "ORBELLA 的其他軟體",
					"ORBELLA 的其他软件", "ORBELLA のアプリ", "More from ORBELLA"), 21.0F);

				// Each pair holds a display name and a package name. The package name goes to the
				// button's action.
				for (Pair pair : (List<Pair>) ArrayUtils.listOf(new Pair[]{new Pair<>("TransHero",
					"com.transhero.app"),
					new Pair<>("StayHero",
						"com.zairyuudaishou"),
					new Pair<>("HanasuHero",
						"jp.hanasuhero.hanasuhero")})) {
					String name = (String) pair.component1();
					final String packageName = (String) pair.component2();
					this.addButton(name, new ClickListenerAdapter(this, packageName, (byte) 8));
				}

				this.addButton("ORBELLA PLAY", new SetupActionTask(this, (byte) 9));
				this.addTextView(LocaleStrings.pickLocalized(this,
					"TransHero／StayHero 的參與獎勵以帳號服務核驗為準，可在會員頁同步。",
					"TransHero／StayHero 的参与奖励以账号服务核验为准，可在会员页同步。",
					"TransHero／StayHero の参加特典はアカウントの利用記録から確認します。",
					"Companion rewards are verified using your account's participation records. Refresh on the membership page."),
					16.0F);
				this.addButton(LocaleStrings.pickLocalized(this, "隱私與開源授權", "隐私与开源授权",
					"プライバシー・ライセンス", "Privacy & open-source licenses"),
					new SetupActionTask(this, (byte) 10));
				this.addButton("ORBELLA", new SetupActionTask(this, (byte) 11));
				this.addTextView("e dou Android 0.1.0-android-test.14 (14)", 13.0F);
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh start, with no saved state, opens the home tab.
		this.currentPage = savedInstanceState != null ? savedInstanceState.getInt("page") : 0;
		this.buildUi();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only the home tab shows keyboard status. The check is repeated on every resume so the
		// line reflects any change made while the screen was in the background.
		if (this.currentPage == 0) {
			this.refreshKeyboardStatus();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Stored under the same "page" key that onCreate reads back.
		outState.putInt("page", this.currentPage);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Works out one of three states: not enabled, enabled but not default, or selected as default.
	 * It writes the matching localized text to statusView if that view exists.
	 */
	public final void refreshKeyboardStatus() {
		InputMethodManager manager = this.getSystemService(InputMethodManager.class);
		ComponentName myService = new ComponentName(this, IMEService.class);
		List enabledMethods = manager.getEnabledInputMethodList();
		boolean enabled;
		// true when this keyboard is among the enabled input methods
		label32: {
			// An empty list skips the scan, and enabled ends up false.
			if (!enabledMethods.isEmpty()) {
				Iterator iterator = enabledMethods.iterator();

				while(iterator.hasNext()) {
					InputMethodInfo method = (InputMethodInfo) iterator.next();
					// Compares package and service class together, so a service with the same
					// class name in another package does not match.
					if ((new ComponentName(method.getPackageName(), method.getServiceName())).equals(myService)) {
						enabled = true;
						break label32;
					}
				}
			}

			enabled = false;
		}

		// May be null when no default input method is recorded.
		String defaultMethod = Settings.Secure.getString(this.getContentResolver(), "default_input_method");
		TextView status = statusView;
		if (status != null) {
			String traditional;
			String simplified;
			String japanese;
			String english;
			// The default is treated as this keyboard if the stored string equals the short
			// flattened name or unflattens to the same component. A null value becomes "", which
			// unflattens to null and never matches.
			if (!ObjectEquality.areEqual(defaultMethod, myService.flattenToShortString()) && !ObjectEquality.areEqual(ComponentName.unflattenFromString(defaultMethod != null ? defaultMethod : ""),
				myService)) {
				// Enabled but not default prompts the user to switch; not enabled at all gets the
				// "not enabled yet" text.
				if (enabled) {
					traditional = "✓ 已啟用，請切換鍵盤";
					simplified = "✓ 已启用，请切换键盘";
					japanese = "✓ 有効です。キーボードを切り替えてください";
					english = "✓ Enabled. Choose e dou to start.";
				} else {
					traditional = "尚未啟用鍵盤";
					simplified = "尚未启用键盘";
					japanese = "キーボードは未設定です";
					english = "Keyboard is not enabled yet";
				}
			} else {
				traditional = "✓ e dou 已選用";
				simplified = "✓ e dou 已选用";
				japanese = "✓ e dou を選択中";
				english = "✓ e dou is selected";
			}

			status.setText(LocaleStrings.pickLocalized(this, traditional, simplified,
				japanese, english));
		}
	}
}
