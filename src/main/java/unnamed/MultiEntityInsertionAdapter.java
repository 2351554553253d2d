package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickMapping;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.LongPressFlickMapping;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.SpacerDefinition;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

/**
 * Insert statement and binding for several tables; tableKind selects the table and the conflict strategy.
 */
public final class MultiEntityInsertionAdapter extends EntityInsertAdapter {
    /**
     * Fixed for the adapter's life. Each value from 0 to 26 names one table and conflict pair. Any
     * other value, including 27 or a negative byte, falls to the default branches in both methods,
     * which insert a UserWord into user_word with OR IGNORE.
     */
    public final byte tableKind;

    /**
     * Nothing is checked here, so an out-of-range kind selects the default user_word branches of
     * createQuery and bind rather than failing.
     */
    public MultiEntityInsertionAdapter(byte tableKind) {
        super();
        this.tableKind = tableKind;
    }

    public MultiEntityInsertionAdapter(Object owner, byte tableKind) {
        super();
        this.tableKind = tableKind;
    }

    /**
     * Returns one constant SQL string per tableKind, and bind fills its ? markers in the order
     * written here. The OR clause decides what happens when a row clashes with a primary or unique
     * key: REPLACE deletes the stored row and inserts the new one, IGNORE skips the new row
     * without error, and ABORT fails the statement with a constraint error.
     */
    @Override
    public final String createQuery() {
        switch (tableKind) {
            case 0:
                // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. For
                // example, id 0 inserts a new row under a key SQLite picks, while id 15 with OR
                // REPLACE overwrites the row whose id is 15.
                return "INSERT OR REPLACE INTO `candidate_order_override` (`id`,`input`,`scope`,`candidate`,`rank`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `clicked_symbol_history` (`id`,`mode`,`symbol`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `clipboard_history` (`id`,`itemType`,`preview`,`contentPath`,`timestamp`,`isPinned`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 3:
                // Kinds 3 and 4 write the same eight columns and share identical bind code. Only
                // the conflict clause differs: ABORT treats an existing key as an error and
                // REPLACE overwrites the stored entry.
                return "INSERT OR ABORT INTO `custom_zero_query_entries` (`id`,`lookupKey`,`displayKey`,`candidate`,`rank`,`enabled`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `custom_zero_query_entries` (`id`,`lookupKey`,`displayKey`,`candidate`,`rank`,`enabled`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 5:
                // With OR IGNORE, a target that clashes with an existing key or unique constraint
                // is dropped without raising an error.
                return "INSERT OR IGNORE INTO `delete_key_flick_delete_targets` (`id`,`symbol`,`sortOrder`) VALUES (nullif(?, 0),?,?)";
            case 6:
                // Kinds 6 and 7 cover the same fifteen columns. The REPLACE variant overwrites a
                // row with the same key, while the IGNORE variant at kind 7 keeps the stored row.
                return "INSERT OR REPLACE INTO `gemma_prompt_template` (`id`,`title`,`prompt`,`isEnabled`,`sortOrder`,`createdAt`,`updatedAt`,`inputModality`,`taskKind`,`outputMode`,`outputLanguage`,`candidateCount`,`showInActionMenu`,`isBuiltIn`,`builtInKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR IGNORE INTO `gemma_prompt_template` (`id`,`title`,`prompt`,`isEnabled`,`sortOrder`,`createdAt`,`updatedAt`,`inputModality`,`taskKind`,`outputMode`,`outputLanguage`,`candidateCount`,`showInActionMenu`,`isBuiltIn`,`builtInKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                // Here the key column is layoutId, still passed through nullif, so a layout with
                // id 0 gets a new key. ABORT makes a duplicate layoutId raise an error instead of
                // replacing the stored layout.
                return "INSERT OR ABORT INTO `keyboard_layouts` (`layoutId`,`name`,`columnCount`,`rowCount`,`isRomaji`,`isDirectMode`,`createdAt`,`sortOrder`,`stableId`,`isFlexiblePlacementLayout`,`usageMode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 9:
                // Twenty-three parameters, which bind case 9 fills in exactly this column order.
                // Adding, removing or moving a column needs the same change in both methods.
                return "INSERT OR REPLACE INTO `key_definitions` (`keyId`,`ownerLayoutId`,`label`,`row`,`column`,`rowSpan`,`colSpan`,`keyType`,`isSpecialKey`,`drawableResId`,`iconType`,`iconValue`,`keyIdentifier`,`action`,`rowUnits`,`columnUnits`,`rowSpanUnits`,`columnSpanUnits`,`specialKeyColorStyle`,`doubleTapAction`,`doubleTapPolicy`,`textInputBehavior`,`hierarchicalFlickJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                // No nullif here: ownerKeyId, stateIndex and the direction are bound as given, so
                // a 0 is stored as 0 rather than turned into NULL.
                return "INSERT OR REPLACE INTO `flick_mappings` (`ownerKeyId`,`stateIndex`,`flickDirection`,`actionType`,`actionValue`,`iconType`,`iconValue`) VALUES (?,?,?,?,?,?,?)";
            case 11:
                // Same shape as flick_mappings, but the third column holds a circular direction,
                // which bind case 11 converts to text itself.
                return "INSERT OR REPLACE INTO `circular_flick_mappings` (`ownerKeyId`,`stateIndex`,`circularDirection`,`actionType`,`actionValue`,`iconType`,`iconValue`) VALUES (?,?,?,?,?,?,?)";
            case 12:
                // Only three parameters, and OR REPLACE overwrites the stored output when a row
                // clashes on the table's key.
                return "INSERT OR REPLACE INTO `long_press_flick_mappings` (`ownerKeyId`,`flickDirection`,`output`) VALUES (?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `spacer_definitions` (`spacerId`,`ownerLayoutId`,`itemIdentifier`,`rowUnits`,`columnUnits`,`rowSpanUnits`,`columnSpanUnits`,`sortOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 14:
                // The id column comes last here to match bind case 14, which writes parameter 9
                // for it. With no nullif, an id of 0 is inserted as 0.
                return "INSERT OR ABORT INTO `learn_table` (`input`,`out`,`score`,`leftId`,`rightId`,`usageCount`,`lastUsedAt`,`isPhrase`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 15:
                return "INSERT OR IGNORE INTO `learn_table` (`input`,`out`,`score`,`leftId`,`rightId`,`usageCount`,`lastUsedAt`,`isPhrase`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 16:
                return "INSERT OR REPLACE INTO `ng_word` (`id`,`yomi`,`tango`,`matchMode`) VALUES (nullif(?, 0),?,?,?)";
            case 17:
                // Eighteen parameters: the id, the node count, three values for each of five
                // nodes, and the adjustment (1 + 1 + 15 + 1).
                return "INSERT OR REPLACE INTO `ngram_rule` (`id`,`nodeCount`,`node1Word`,`node1LeftId`,`node1RightId`,`node2Word`,`node2LeftId`,`node2RightId`,`node3Word`,`node3LeftId`,`node3RightId`,`node4Word`,`node4LeftId`,`node4RightId`,`node5Word`,`node5LeftId`,`node5RightId`,`adjustment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 18:
                // ABORT turns a clash on the id or another unique constraint into an error, so an
                // existing shortcut item is never silently overwritten.
                return "INSERT OR ABORT INTO `physical_keyboard_shortcut_items` (`id`,`context`,`keyCode`,`scanCode`,`ctrl`,`shift`,`alt`,`meta`,`actionId`,`enabled`,`sortOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 19:
                return "INSERT OR REPLACE INTO `shortcut_items` (`id`,`typeId`,`sortOrder`) VALUES (nullif(?, 0),?,?)";
            case 20:
                // No nullif: the text columns layout_type, input_mode and key_id come first and
                // are bound verbatim. OR REPLACE overwrites any row that clashes on the table's
                // key.
                return "INSERT OR REPLACE INTO `sumire_special_key_action_overrides` (`layout_type`,`input_mode`,`key_id`,`direction`,`override_type`,`action_string`,`input_text`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
            case 21:
                // Uses the same three leading text columns as the action overrides, followed by
                // four placement units and updated_at.
                return "INSERT OR REPLACE INTO `sumire_special_key_placement_overrides` (`layout_type`,`input_mode`,`key_id`,`row_units`,`column_units`,`row_span_units`,`column_span_units`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
            case 22:
                // OR IGNORE keeps a stored entry when a new one clashes on a key or unique
                // constraint, so inserting the same entry again leaves the first copy in place.
                return "INSERT OR IGNORE INTO `system_user_dictionary_entry` (`id`,`yomi`,`tango`,`score`,`leftId`,`rightId`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 23:
                return "INSERT OR ABORT INTO `text_macro` (`id`,`name`,`reading`,`body`,`enabled`) VALUES (nullif(?, 0),?,?,?,?)";
            case 24:
                // Kinds 24 and 25 share columns and bind code. Kind 24 aborts on a clash and kind
                // 25 ignores it.
                return "INSERT OR ABORT INTO `user_template` (`id`,`word`,`reading`,`posIndex`,`posScore`) VALUES (nullif(?, 0),?,?,?,?)";
            case 25:
                return "INSERT OR IGNORE INTO `user_template` (`id`,`word`,`reading`,`posIndex`,`posScore`) VALUES (nullif(?, 0),?,?,?,?)";
            case 26:
                // Kind 26 and the default branch both target user_word with the same five columns.
                // Kind 26 aborts on a clash, and every unlisted kind ignores it.
                return "INSERT OR ABORT INTO `user_word` (`id`,`word`,`reading`,`posIndex`,`posScore`) VALUES (nullif(?, 0),?,?,?,?)";
            default:
                // Reached for 27 and for every byte value not matched above, so an unexpected kind
                // produces this insert rather than an exception.
                return "INSERT OR IGNORE INTO `user_word` (`id`,`word`,`reading`,`posIndex`,`posScore`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    /**
     * Casts entity to the class the current tableKind expects and binds its fields to the 1-based
     * parameter positions of createQuery's statement. An entity of another class fails the cast
     * with ClassCastException. Booleans are stored as 1 or 0, and many nullable fields are checked
     * and bound with bindNull when absent.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        // Holds the text form produced by whichever enum switch the current case runs; it is bound
        // after that inner switch ends.
        String str;
        switch (tableKind) {
            case 0:
                CandidateOrderOverrideEntity candidateOrderOverrideEntity = (CandidateOrderOverrideEntity) entity;
                // The raw id goes to the nullif parameter, so an override whose id is 0 is
                // inserted as a new row.
                statement.bindLong(1, candidateOrderOverrideEntity.id);
                statement.bindText(2, candidateOrderOverrideEntity.input);
                statement.bindText(3, candidateOrderOverrideEntity.scope);
                statement.bindText(4, candidateOrderOverrideEntity.candidate);
                statement.bindLong(5, candidateOrderOverrideEntity.rank);
                statement.bindLong(6, candidateOrderOverrideEntity.createdAt);
                statement.bindLong(7, candidateOrderOverrideEntity.updatedAt);
                return;
            case 1:
                ClickedSymbol clickedSymbol = (ClickedSymbol) entity;
                statement.bindLong(1, clickedSymbol.id);
                // Each mode constant is written as a literal name rather than through name(), so a
                // new mode constant needs its own case here. A null mode makes this switch throw
                // NullPointerException.
                switch (clickedSymbol.mode) {
                    case EMOJI:
                        str = "EMOJI";
                        break;
                    case EMOTICON:
                        str = "EMOTICON";
                        break;
                    case SYMBOL:
                        str = "SYMBOL";
                        break;
                    case CLIPBOARD:
                        str = "CLIPBOARD";
                        break;
                    default:
                        ErrorReporter.reportError();
                        return;
                }
                statement.bindText(2, str);
                statement.bindText(3, clickedSymbol.symbol);
                statement.bindLong(4, clickedSymbol.timestamp);
                return;
            case 2:
                ClipboardHistoryItem clipboardHistoryItem = (ClipboardHistoryItem) entity;
                statement.bindLong(1, clipboardHistoryItem.getId());
                // A null item type is stored as SQL NULL; otherwise the enum's name() text is
                // stored in itemType.
                ClipboardItemType itemType = clipboardHistoryItem.getItemType();
                String name = itemType != null ? itemType.name() : null;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, name);
                }
                statement.bindText(3, clipboardHistoryItem.getPreview());
                statement.bindText(4, clipboardHistoryItem.getContentPath());
                statement.bindLong(5, clipboardHistoryItem.getTimestamp());
                // isPinned becomes 1 for a pinned item and 0 otherwise.
                statement.bindLong(6, clipboardHistoryItem.isPinned() ? 1L : 0L);
                return;
            case 3:
                // Binds eight values in the order of the custom_zero_query_entries column list,
                // with enabled stored as 1 or 0.
                RecordItem customZeroQueryEntry = (RecordItem) entity;
                statement.bindLong(1, customZeroQueryEntry.id);
                statement.bindText(2, customZeroQueryEntry.lookupKey);
                statement.bindText(3, customZeroQueryEntry.displayKey);
                statement.bindText(4, customZeroQueryEntry.candidate);
                statement.bindLong(5, customZeroQueryEntry.rank);
                statement.bindLong(6, customZeroQueryEntry.enabled ? 1L : 0L);
                statement.bindLong(7, customZeroQueryEntry.createdAt);
                statement.bindLong(8, customZeroQueryEntry.updatedAt);
                return;
            case 4:
                // Same binding as kind 3; only the query's REPLACE clause sets kind 4 apart.
                RecordItem customZeroQueryEntry2 = (RecordItem) entity;
                statement.bindLong(1, customZeroQueryEntry2.id);
                statement.bindText(2, customZeroQueryEntry2.lookupKey);
                statement.bindText(3, customZeroQueryEntry2.displayKey);
                statement.bindText(4, customZeroQueryEntry2.candidate);
                statement.bindLong(5, customZeroQueryEntry2.rank);
                statement.bindLong(6, customZeroQueryEntry2.enabled ? 1L : 0L);
                statement.bindLong(7, customZeroQueryEntry2.createdAt);
                statement.bindLong(8, customZeroQueryEntry2.updatedAt);
                return;
            case 5:
                DeleteKeyFlickDeleteTarget deleteKeyFlickDeleteTarget = (DeleteKeyFlickDeleteTarget) entity;
                statement.bindLong(1, deleteKeyFlickDeleteTarget.id);
                statement.bindText(2, deleteKeyFlickDeleteTarget.symbol);
                statement.bindLong(3, deleteKeyFlickDeleteTarget.sortOrder);
                return;
            case 6:
                GemmaPromptData gemmaPromptData = (GemmaPromptData) entity;
                // The id feeds the nullif parameter, so a template with id 0 gets a new key.
                statement.bindLong(1, gemmaPromptData.id);
                statement.bindText(2, gemmaPromptData.title);
                statement.bindText(3, gemmaPromptData.prompt);
                statement.bindLong(4, gemmaPromptData.isEnabled ? 1L : 0L);
                statement.bindLong(5, gemmaPromptData.sortOrder);
                statement.bindLong(6, gemmaPromptData.createdAt);
                statement.bindLong(7, gemmaPromptData.updatedAt);
                statement.bindText(8, gemmaPromptData.inputModality);
                statement.bindText(9, gemmaPromptData.taskKind);
                statement.bindText(10, gemmaPromptData.outputMode);
                statement.bindText(11, gemmaPromptData.outputLanguage);
                statement.bindLong(12, gemmaPromptData.candidateCount);
                statement.bindLong(13, gemmaPromptData.showInActionMenu ? 1L : 0L);
                statement.bindLong(14, gemmaPromptData.isBuiltIn ? 1L : 0L);
                // builtInKey is the only field in this case that is null-checked. A null key
                // stores NULL, and each branch returns at once because it fills the last
                // parameter, 15.
                if (gemmaPromptData.builtInKey == null) {
                    statement.bindNull(15);
                    return;
                } else {
                    statement.bindText(15, gemmaPromptData.builtInKey);
                    return;
                }
            case 7:
                // Same binding as kind 6; only the query's IGNORE clause sets kind 7 apart.
                GemmaPromptData gemmaPromptData2 = (GemmaPromptData) entity;
                statement.bindLong(1, gemmaPromptData2.id);
                statement.bindText(2, gemmaPromptData2.title);
                statement.bindText(3, gemmaPromptData2.prompt);
                statement.bindLong(4, gemmaPromptData2.isEnabled ? 1L : 0L);
                statement.bindLong(5, gemmaPromptData2.sortOrder);
                statement.bindLong(6, gemmaPromptData2.createdAt);
                statement.bindLong(7, gemmaPromptData2.updatedAt);
                statement.bindText(8, gemmaPromptData2.inputModality);
                statement.bindText(9, gemmaPromptData2.taskKind);
                statement.bindText(10, gemmaPromptData2.outputMode);
                statement.bindText(11, gemmaPromptData2.outputLanguage);
                statement.bindLong(12, gemmaPromptData2.candidateCount);
                statement.bindLong(13, gemmaPromptData2.showInActionMenu ? 1L : 0L);
                statement.bindLong(14, gemmaPromptData2.isBuiltIn ? 1L : 0L);
                if (gemmaPromptData2.builtInKey == null) {
                    statement.bindNull(15);
                    return;
                } else {
                    statement.bindText(15, gemmaPromptData2.builtInKey);
                    return;
                }
            case 8:
                CustomKeyboardLayout customKeyboardLayout = (CustomKeyboardLayout) entity;
                // layoutId feeds nullif, so a layout whose id is 0 is inserted under a new key.
                statement.bindLong(1, customKeyboardLayout.getLayoutId());
                statement.bindText(2, customKeyboardLayout.getName());
                statement.bindLong(3, customKeyboardLayout.getColumnCount());
                statement.bindLong(4, customKeyboardLayout.getRowCount());
                statement.bindLong(5, customKeyboardLayout.isRomaji() ? 1L : 0L);
                statement.bindLong(6, customKeyboardLayout.isDirectMode() ? 1L : 0L);
                statement.bindLong(7, customKeyboardLayout.getCreatedAt());
                statement.bindLong(8, customKeyboardLayout.getSortOrder());
                statement.bindText(9, customKeyboardLayout.getStableId());
                statement.bindLong(10, customKeyboardLayout.isFlexiblePlacementLayout() ? 1L : 0L);
                // usageMode is stored as the literal text Normal or Number. A new mode constant
                // needs a case here, and a null mode makes the switch throw NullPointerException.
                switch (customKeyboardLayout.getUsageMode()) {
                    case Normal:
                        str = "Normal";
                        break;
                    case Number:
                        str = "Number";
                        break;
                    default:
                        ErrorReporter.reportError();
                        return;
                }
                statement.bindText(11, str);
                return;
            case 9:
                // Fills all twenty-three key_definitions parameters, with the key type and several
                // optional fields converted along the way.
                KeyDefinition keyDefinition = (KeyDefinition) entity;
                statement.bindLong(1, keyDefinition.getKeyId());
                statement.bindLong(2, keyDefinition.getOwnerLayoutId());
                statement.bindText(3, keyDefinition.getLabel());
                statement.bindLong(4, keyDefinition.getRow());
                statement.bindLong(5, keyDefinition.getColumn());
                statement.bindLong(6, keyDefinition.getRowSpan());
                statement.bindLong(7, keyDefinition.getColSpan());
                // Ten key-type constants map to their literal names for parameter 8, so any new
                // key type needs its own case here.
                switch (keyDefinition.getKeyType()) {
                    case NORMAL:
                        str = "NORMAL";
                        break;
                    case CIRCULAR_FLICK:
                        str = "CIRCULAR_FLICK";
                        break;
                    case CROSS_FLICK:
                        str = "CROSS_FLICK";
                        break;
                    case STANDARD_FLICK:
                        str = "STANDARD_FLICK";
                        break;
                    case PETAL_FLICK:
                        str = "PETAL_FLICK";
                        break;
                    case CENTER_GUIDE_FLICK:
                        str = "CENTER_GUIDE_FLICK";
                        break;
                    case TWO_STEP_FLICK:
                        str = "TWO_STEP_FLICK";
                        break;
                    case STICKY_TWO_STEP_FLICK:
                        str = "STICKY_TWO_STEP_FLICK";
                        break;
                    case HIERARCHICAL_FLICK:
                        str = "HIERARCHICAL_FLICK";
                        break;
                    case FLICK_LONG_PRESS:
                        str = "FLICK_LONG_PRESS";
                        break;
                    default:
                        ErrorReporter.reportError();
                        return;
                }
                statement.bindText(8, str);
                statement.bindLong(9, keyDefinition.isSpecialKey() ? 1L : 0L);
                // From here on, most optional fields bind NULL when absent. The numeric ones are
                // unboxed with intValue() and widened to long.
                if (keyDefinition.getDrawableResId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, keyDefinition.getDrawableResId().intValue());
                }
                if (keyDefinition.getIconType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, keyDefinition.getIconType());
                }
                if (keyDefinition.getIconValue() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, keyDefinition.getIconValue());
                }
                // keyIdentifier, specialKeyColorStyle (parameter 19) and textInputBehavior
                // (parameter 22) are bound without a null check, unlike the optional columns
                // around them.
                statement.bindText(13, keyDefinition.getKeyIdentifier());
                if (keyDefinition.getAction() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, keyDefinition.getAction());
                }
                // The four unit fields are each optional. For example, rowUnits 2 with the other
                // three null stores 2, NULL, NULL, NULL in parameters 15 to 18.
                if (keyDefinition.getRowUnits() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, keyDefinition.getRowUnits().intValue());
                }
                if (keyDefinition.getColumnUnits() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, keyDefinition.getColumnUnits().intValue());
                }
                if (keyDefinition.getRowSpanUnits() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, keyDefinition.getRowSpanUnits().intValue());
                }
                if (keyDefinition.getColumnSpanUnits() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, keyDefinition.getColumnSpanUnits().intValue());
                }
                statement.bindText(19, keyDefinition.getSpecialKeyColorStyle());
                if (keyDefinition.getDoubleTapAction() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, keyDefinition.getDoubleTapAction());
                }
                if (keyDefinition.getDoubleTapPolicy() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, keyDefinition.getDoubleTapPolicy());
                }
                statement.bindText(22, keyDefinition.getTextInputBehavior());
                // hierarchicalFlickJson fills the last parameter, 23, and stays NULL for keys that
                // have none.
                if (keyDefinition.getHierarchicalFlickJson() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, keyDefinition.getHierarchicalFlickJson());
                }
                return;
            case 10:
                // Rows here carry no nullif key: ownerKeyId and stateIndex are bound as given and,
                // together with the direction, identify the mapping.
                FlickMapping flickMapping = (FlickMapping) entity;
                statement.bindLong(1, flickMapping.getOwnerKeyId());
                statement.bindLong(2, flickMapping.getStateIndex());
                // KeyboardLayoutLoader4.flickDirectionToString turns the direction into text.
                // Long-press mappings call the same helper, so both tables store directions in one
                // format.
                statement.bindText(3, KeyboardLayoutLoader4.flickDirectionToString(flickMapping.getFlickDirection()));
                statement.bindText(4, flickMapping.getActionType());
                // actionValue, iconType and iconValue are optional and each binds SQL NULL when
                // absent.
                if (flickMapping.getActionValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, flickMapping.getActionValue());
                }
                if (flickMapping.getIconType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, flickMapping.getIconType());
                }
                if (flickMapping.getIconValue() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, flickMapping.getIconValue());
                }
                return;
            case 11:
                CircularFlickMapping circularFlickMapping = (CircularFlickMapping) entity;
                statement.bindLong(1, circularFlickMapping.getOwnerKeyId());
                statement.bindLong(2, circularFlickMapping.getStateIndex());
                // Maps TAP and SLOT_0 through SLOT_6, eight constants, to their literal names for
                // parameter 3. A new direction needs a case here, and a null direction throws
                // NullPointerException at the switch.
                switch (circularFlickMapping.getCircularDirection()) {
                    case TAP:
                        str = "TAP";
                        break;
                    case SLOT_0:
                        str = "SLOT_0";
                        break;
                    case SLOT_1:
                        str = "SLOT_1";
                        break;
                    case SLOT_2:
                        str = "SLOT_2";
                        break;
                    case SLOT_3:
                        str = "SLOT_3";
                        break;
                    case SLOT_4:
                        str = "SLOT_4";
                        break;
                    case SLOT_5:
                        str = "SLOT_5";
                        break;
                    case SLOT_6:
                        str = "SLOT_6";
                        break;
                    default:
                        ErrorReporter.reportError();
                        return;
                }
                statement.bindText(3, str);
                statement.bindText(4, circularFlickMapping.getActionType());
                // The optional action and icon fields follow the same null handling as kind 10.
                if (circularFlickMapping.getActionValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, circularFlickMapping.getActionValue());
                }
                if (circularFlickMapping.getIconType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, circularFlickMapping.getIconType());
                }
                if (circularFlickMapping.getIconValue() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, circularFlickMapping.getIconValue());
                }
                return;
            case 12:
                LongPressFlickMapping longPressFlickMapping = (LongPressFlickMapping) entity;
                statement.bindLong(1, longPressFlickMapping.getOwnerKeyId());
                // The direction uses the same text conversion as flick_mappings, and output is
                // bound as given at parameter 3.
                statement.bindText(2, KeyboardLayoutLoader4.flickDirectionToString(longPressFlickMapping.getFlickDirection()));
                statement.bindText(3, longPressFlickMapping.getOutput());
                return;
            case 13:
                SpacerDefinition spacerDefinition = (SpacerDefinition) entity;
                // spacerId feeds nullif, so 0 requests a new key. The placement units and
                // sortOrder are bound without null checks.
                statement.bindLong(1, spacerDefinition.getSpacerId());
                statement.bindLong(2, spacerDefinition.getOwnerLayoutId());
                statement.bindText(3, spacerDefinition.getItemIdentifier());
                statement.bindLong(4, spacerDefinition.getRowUnits());
                statement.bindLong(5, spacerDefinition.getColumnUnits());
                statement.bindLong(6, spacerDefinition.getRowSpanUnits());
                statement.bindLong(7, spacerDefinition.getColumnSpanUnits());
                statement.bindLong(8, spacerDefinition.getSortOrder());
                return;
            case 14:
                LearnEntity learnEntity = (LearnEntity) entity;
                // Parameters follow learn_table's column order, with id last at position 9.
                statement.bindText(1, learnEntity.getInput());
                statement.bindText(2, learnEntity.getOut());
                statement.bindLong(3, learnEntity.getScore());
                // leftId and rightId bind NULL when absent and otherwise go through shortValue(),
                // so only values within -32768 to 32767 are stored unchanged.
                if (learnEntity.getLeftId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, learnEntity.getLeftId().shortValue());
                }
                if (learnEntity.getRightId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, learnEntity.getRightId().shortValue());
                }
                // usageCount and lastUsedAt are bound as plain numbers, and isPhrase becomes 1 or
                // 0.
                statement.bindLong(6, learnEntity.getUsageCount());
                statement.bindLong(7, learnEntity.getLastUsedAt());
                statement.bindLong(8, learnEntity.isPhrase() ? 1L : 0L);
                // A null id binds NULL. Since this query has no nullif, an id of 0 is stored as 0
                // rather than as a new key.
                if (learnEntity.getId() == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindLong(9, learnEntity.getId().intValue());
                    return;
                }
            case 15:
                // Same binding as kind 14; only the query's IGNORE clause differs, so a clashing
                // learned entry keeps its stored values.
                LearnEntity learnEntity2 = (LearnEntity) entity;
                statement.bindText(1, learnEntity2.getInput());
                statement.bindText(2, learnEntity2.getOut());
                statement.bindLong(3, learnEntity2.getScore());
                if (learnEntity2.getLeftId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, learnEntity2.getLeftId().shortValue());
                }
                if (learnEntity2.getRightId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, learnEntity2.getRightId().shortValue());
                }
                statement.bindLong(6, learnEntity2.getUsageCount());
                statement.bindLong(7, learnEntity2.getLastUsedAt());
                statement.bindLong(8, learnEntity2.isPhrase() ? 1L : 0L);
                if (learnEntity2.getId() == null) {
                    statement.bindNull(9);
                    return;
                } else {
                    statement.bindLong(9, learnEntity2.getId().intValue());
                    return;
                }
            case 16:
                NgWord ngWord = (NgWord) entity;
                // The id feeds nullif, so a word with id 0 gets a new key.
                statement.bindLong(1, ngWord.getId());
                statement.bindText(2, ngWord.getYomi());
                statement.bindText(3, ngWord.getTango());
                // matchMode is stored by its enum name() rather than through an explicit switch,
                // so renaming a constant changes the text written to new rows.
                statement.bindText(4, ngWord.getMatchMode().name());
                return;
            case 17:
                NgramRule ngramRule = (NgramRule) entity;
                // All five node slots are bound on every insert, whatever nodeCount holds: words
                // as text and ids as numbers.
                statement.bindLong(1, ngramRule.id);
                statement.bindLong(2, ngramRule.nodeCount);
                statement.bindText(3, ngramRule.node1Word);
                statement.bindLong(4, ngramRule.node1LeftId);
                statement.bindLong(5, ngramRule.node1RightId);
                statement.bindText(6, ngramRule.node2Word);
                statement.bindLong(7, ngramRule.node2LeftId);
                statement.bindLong(8, ngramRule.node2RightId);
                statement.bindText(9, ngramRule.node3Word);
                statement.bindLong(10, ngramRule.node3LeftId);
                statement.bindLong(11, ngramRule.node3RightId);
                statement.bindText(12, ngramRule.node4Word);
                statement.bindLong(13, ngramRule.node4LeftId);
                statement.bindLong(14, ngramRule.node4RightId);
                statement.bindText(15, ngramRule.node5Word);
                statement.bindLong(16, ngramRule.node5LeftId);
                statement.bindLong(17, ngramRule.node5RightId);
                statement.bindLong(18, ngramRule.adjustment);
                return;
            case 18:
                PhysicalShortcut physicalShortcutItemEntity = (PhysicalShortcut) entity;
                statement.bindLong(1, physicalShortcutItemEntity.id);
                statement.bindText(2, physicalShortcutItemEntity.context);
                statement.bindLong(3, physicalShortcutItemEntity.keyCode);
                // scanCode is optional; it stores NULL when absent and otherwise the unboxed int.
                if (physicalShortcutItemEntity.scanCode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, physicalShortcutItemEntity.scanCode.intValue());
                }
                // The modifier flags each store 1 or 0. For example, a ctrl+shift shortcut binds
                // 1, 1, 0, 0 to parameters 5 to 8.
                statement.bindLong(5, physicalShortcutItemEntity.ctrl ? 1L : 0L);
                statement.bindLong(6, physicalShortcutItemEntity.shift ? 1L : 0L);
                statement.bindLong(7, physicalShortcutItemEntity.alt ? 1L : 0L);
                statement.bindLong(8, physicalShortcutItemEntity.meta ? 1L : 0L);
                statement.bindText(9, physicalShortcutItemEntity.actionId);
                statement.bindLong(10, physicalShortcutItemEntity.enabled ? 1L : 0L);
                statement.bindLong(11, physicalShortcutItemEntity.sortOrder);
                return;
            case 19:
                // RomajiSource supplies the id, typeId and sortOrder columns of shortcut_items,
                // with id going through nullif.
                RomajiSource shortcutItem = (RomajiSource) entity;
                statement.bindLong(1, shortcutItem.id);
                statement.bindText(2, shortcutItem.typeId);
                statement.bindLong(3, shortcutItem.sortOrder);
                return;
            case 20:
                SumireSpecialKeyActionOverride sumireSpecialKeyActionOverride = (SumireSpecialKeyActionOverride) entity;
                // The three leading text fields are bound in the order the query lists
                // layout_type, input_mode and key_id.
                statement.bindText(1, sumireSpecialKeyActionOverride.layoutType);
                statement.bindText(2, sumireSpecialKeyActionOverride.inputMode);
                statement.bindText(3, sumireSpecialKeyActionOverride.keyId);
                statement.bindText(4, sumireSpecialKeyActionOverride.direction);
                statement.bindText(5, sumireSpecialKeyActionOverride.overrideType);
                // actionString and inputText are optional and bind NULL when absent. For example,
                // an override with only an action string stores NULL in input_text.
                if (sumireSpecialKeyActionOverride.actionString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, sumireSpecialKeyActionOverride.actionString);
                }
                if (sumireSpecialKeyActionOverride.inputText == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, sumireSpecialKeyActionOverride.inputText);
                }
                statement.bindLong(8, sumireSpecialKeyActionOverride.updatedAt);
                return;
            case 21:
                SpecialKeyPlacementOverrideEntity sumireSpecialKeyPlacementOverride = (SpecialKeyPlacementOverrideEntity) entity;
                // Uses the same leading text columns as kind 20, followed by four placement units
                // and the update time, all bound without null checks.
                statement.bindText(1, sumireSpecialKeyPlacementOverride.layoutType);
                statement.bindText(2, sumireSpecialKeyPlacementOverride.inputMode);
                statement.bindText(3, sumireSpecialKeyPlacementOverride.keyId);
                statement.bindLong(4, sumireSpecialKeyPlacementOverride.rowUnits);
                statement.bindLong(5, sumireSpecialKeyPlacementOverride.columnUnits);
                statement.bindLong(6, sumireSpecialKeyPlacementOverride.rowSpanUnits);
                statement.bindLong(7, sumireSpecialKeyPlacementOverride.columnSpanUnits);
                statement.bindLong(8, sumireSpecialKeyPlacementOverride.updatedAt);
                return;
            case 22:
                SystemUserDictionaryEntry systemUserDictionaryEntry = (SystemUserDictionaryEntry) entity;
                // The id passes through nullif, so 0 asks for a new row, and the query's OR IGNORE
                // drops the insert if it clashes.
                statement.bindLong(1, systemUserDictionaryEntry.getId());
                statement.bindText(2, systemUserDictionaryEntry.getYomi());
                statement.bindText(3, systemUserDictionaryEntry.getTango());
                statement.bindLong(4, systemUserDictionaryEntry.getScore());
                statement.bindLong(5, systemUserDictionaryEntry.getLeftId());
                statement.bindLong(6, systemUserDictionaryEntry.getRightId());
                statement.bindLong(7, systemUserDictionaryEntry.getCreatedAt());
                statement.bindLong(8, systemUserDictionaryEntry.getUpdatedAt());
                return;
            case 23:
                TextMacro textMacro = (TextMacro) entity;
                statement.bindLong(1, textMacro.id);
                statement.bindText(2, textMacro.name);
                // reading is the only optional text field of a macro; when it is null, the column
                // stores NULL.
                if (textMacro.reading == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, textMacro.reading);
                }
                statement.bindText(4, textMacro.body);
                // enabled is stored as 1 or 0 in the last parameter.
                statement.bindLong(5, textMacro.enabled ? 1L : 0L);
                return;
            case 24:
                UserTemplate userTemplate = (UserTemplate) entity;
                // Kinds 24 and 25 bind the same five values in the same order; only ABORT or
                // IGNORE in the query tells them apart.
                statement.bindLong(1, userTemplate.getId());
                statement.bindText(2, userTemplate.getWord());
                statement.bindText(3, userTemplate.getReading());
                statement.bindLong(4, userTemplate.getPosIndex());
                statement.bindLong(5, userTemplate.getPosScore());
                return;
            case 25:
                UserTemplate userTemplate2 = (UserTemplate) entity;
                statement.bindLong(1, userTemplate2.getId());
                statement.bindText(2, userTemplate2.getWord());
                statement.bindText(3, userTemplate2.getReading());
                statement.bindLong(4, userTemplate2.getPosIndex());
                statement.bindLong(5, userTemplate2.getPosScore());
                return;
            case 26:
                UserWord userWord = (UserWord) entity;
                // Uses the same parameter layout as user_template: id through nullif, then word,
                // reading, posIndex and posScore.
                statement.bindLong(1, userWord.getId());
                statement.bindText(2, userWord.getWord());
                statement.bindText(3, userWord.getReading());
                statement.bindLong(4, userWord.getPosIndex());
                statement.bindLong(5, userWord.getPosScore());
                return;
            default:
                // Default branch: every kind above 26 or below 0 binds here, so the entity must be
                // a UserWord or the cast throws ClassCastException.
                UserWord userWord2 = (UserWord) entity;
                statement.bindLong(1, userWord2.getId());
                statement.bindText(2, userWord2.getWord());
                statement.bindText(3, userWord2.getReading());
                statement.bindLong(4, userWord2.getPosIndex());
                statement.bindLong(5, userWord2.getPosScore());
                return;
        }
    }
}
