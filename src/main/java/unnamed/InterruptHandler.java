/*
 * Prepares Room's update and delete statements keyed by id: createQuery gives the SQL for the
 * instance's kind and bind fills its placeholders from one entity, so both switches must agree on
 * each kind's columns and their order. Updates bind the id twice, once as the SET value and once
 * for WHERE, so their last placeholder index is the column count plus one.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

/**
 * Update and delete statements by primary key; kind selects the table: 0 updates a clipboard_history
 * row, 9 deletes and 10 updates a physical_keyboard_shortcut_items row, 11 updates a text_macro row, 12 deletes a learn_table row,
 * 13 deletes an ng_word row.
 */
public final class InterruptHandler extends EntityDeleteOrUpdateAdapter {
    /**
     * Set once by either constructor, so an adapter always prepares the same statement;
     * createQuery and bind both switch on it.
     */
    public final byte kind;

    public InterruptHandler(Object owner, byte kind) {
        this.kind = kind;
    }

    public InterruptHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 0, 9, 11, 12 and 13, kind 10 included, falls to the shortcut update
        // in the default branch.
        switch (kind) {
            case 0:
                return "UPDATE OR ABORT `clipboard_history` SET `id` = ?,`itemType` = ?,`preview` = ?,`contentPath` = ?,`timestamp` = ?,`isPinned` = ? WHERE `id` = ?";
            case 9:
                return "DELETE FROM `physical_keyboard_shortcut_items` WHERE `id` = ?";
            case 12:
                return "DELETE FROM `learn_table` WHERE `id` = ?";
            case 13:
                return "DELETE FROM `ng_word` WHERE `id` = ?";
            case 11:
                return "UPDATE OR ABORT `text_macro` SET `id` = ?,`name` = ?,`reading` = ?,`body` = ?,`enabled` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `physical_keyboard_shortcut_items` SET `id` = ?,`context` = ?,`keyCode` = ?,`scanCode` = ?,`ctrl` = ?,`shift` = ?,`alt` = ?,`meta` = ?,`actionId` = ?,`enabled` = ?,`sortOrder` = ? WHERE `id` = ?";
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        // Placeholder indexes are 1-based and follow the column order of the kind's query;
        // reordering columns there needs the same change here.
        switch (kind) {
            case 0: {
                ClipboardHistoryItem item = (ClipboardHistoryItem) entity;
                statement.bindLong(1, item.getId());
                // A null item type binds SQL NULL; otherwise the enum constant's name is stored,
                // so renaming a constant changes the stored text.
                if (item.getItemType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, item.getItemType().name());
                }
                statement.bindText(3, item.getPreview());
                statement.bindText(4, item.getContentPath());
                statement.bindLong(5, item.getTimestamp());
                statement.bindLong(6, item.isPinned() ? 1L : 0L);
                // The id again, as the seventh placeholder for WHERE after the six SET columns.
                statement.bindLong(7, item.getId());
                return;
            }
            case 9:
                statement.bindLong(1, ((PhysicalShortcut) entity).id);
                return;
            case 13:
                statement.bindLong(1, ((com.obvino.markdownhelperkeyboard.ng_word.database.NgWord) entity).getId());
                return;
            case 12: {
                Integer learnId = ((LearnEntity) entity).getId();
                // A null id binds NULL, and WHERE id = NULL matches no row in SQL, so nothing is
                // deleted.
                if (learnId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, learnId.longValue());
                }
                return;
            }
            case 11: {
                TextMacro macro = (TextMacro) entity;
                statement.bindLong(1, macro.id);
                statement.bindText(2, macro.name);
                // A null reading binds NULL.
                if (macro.reading == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, macro.reading);
                }
                statement.bindText(4, macro.body);
                statement.bindLong(5, macro.enabled ? 1L : 0L);
                statement.bindLong(6, macro.id);
                return;
            }
            default: {
                PhysicalShortcut shortcut = (PhysicalShortcut) entity;
                statement.bindLong(1, shortcut.id);
                statement.bindText(2, shortcut.context);
                statement.bindLong(3, shortcut.keyCode);
                // A null scan code binds NULL; unboxing it with intValue would throw.
                if (shortcut.scanCode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, shortcut.scanCode.intValue());
                }
                // Each flag is stored as 1 or 0.
                statement.bindLong(5, shortcut.ctrl ? 1L : 0L);
                statement.bindLong(6, shortcut.shift ? 1L : 0L);
                statement.bindLong(7, shortcut.alt ? 1L : 0L);
                statement.bindLong(8, shortcut.meta ? 1L : 0L);
                statement.bindText(9, shortcut.actionId);
                statement.bindLong(10, shortcut.enabled ? 1L : 0L);
                statement.bindLong(11, shortcut.sortOrder);
                // Twelfth placeholder: the id for WHERE, after the eleven SET columns.
                statement.bindLong(12, shortcut.id);
            }
        }
    }
}
