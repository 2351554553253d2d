/*
 * Concrete database behind AppDatabase. Each abstract getter becomes a read of a holder field, and
 * the class tells the framework which tables exist, which converters each DAO needs and which open
 * delegate to use. Nineteen holders are created with the instance, each wrapping a
 * DatabaseDaoFactory bound to this database and a tag from 0 to 18. A getter calls getValue on one
 * holder and casts the result to its declared type. The same 26 table names appear in the same
 * order in createInvalidationTracker and clearAllTables.
 */
package com.obvino.markdownhelperkeyboard.database;

import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BatchProcessor;
import unnamed.DatabaseDaoFactory;
import unnamed.DispatcherHolder;
import unnamed.EmptyLists;
import unnamed.EntryStore;
import unnamed.FlickMappingDao;
import unnamed.KeyboardActionStore;
import unnamed.KeyboardComponents;
import unnamed.KeyboardLayoutLoader4;
import unnamed.LayoutTransactionHolder;
import unnamed.LazyHolder;
import unnamed.NgWordDao;
import unnamed.OrderOverrideDao;
import unnamed.PhysicalKeyboardShortcutDao;
import unnamed.RoomDatabaseCallback;
import unnamed.SchemaDelegate;
import unnamed.SourceHolder;
import unnamed.SpacerDefinitionDao;
import unnamed.StateHolder;
import unnamed.StorageCoordinator;
import unnamed.SuggestionSource;
import unnamed.SymbolModeConverter;
import unnamed.SystemUserDictionaryDao;
import unnamed.UserTemplateDao;
import kotlin.jvm.internal.Reflection;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holder field names do not match the getters that read them, and the pairing exists only in the
   * getter bodies: lazyLearnDao (tag 0) is read by getFlickMappingDao, and lazyOrderOverrideDao
   * (tag 14) by getLearnDao. Each of the 19 holders is read by exactly one getter, so changing a
   * holder's tag affects only that getter.
   */
  public final LazyHolder lazyLearnDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 0));

  public final LazyHolder lazyClickedSymbolHistoryDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 1));

  public final LazyHolder lazyPhysicalKeyboardShortcutDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 2));

  public final LazyHolder lazyKeyDefinitionDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 3));

  public final LazyHolder lazySpacerDefinitionDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 4));

  public final LazyHolder lazyNgWordDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 5));

  public final LazyHolder lazyKeyboardLayoutDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 6));

  public final LazyHolder lazyFlickMappingDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 7));

  public final LazyHolder lazyUserWordDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 8));

  public final LazyHolder lazyUserTemplateDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 9));

  public final LazyHolder lazyRomajiMapDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 10));

  /**
   * Tag 11; read by getKeyboardLayoutDao, and no getter is named after this holder.
   */
  public final LazyHolder lazyCircularFlickDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 11));

  public final LazyHolder lazyClipboardHistoryDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 12));

  public final LazyHolder lazyShortcutItemDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 13));

  public final LazyHolder lazyOrderOverrideDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 14));

  public final LazyHolder lazyNgramRuleDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 15));

  public final LazyHolder lazyGemmaPromptTemplateDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 16));

  public final LazyHolder lazyCustomZeroQueryDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 17));

  /**
   * Tag 18, the highest; read by getSumireSpecialKeyDao.
   */
  public final LazyHolder lazyTextMacroDao = new LazyHolder(new DatabaseDaoFactory(this, (byte) 18));

  @Override
  public final List createAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new LinkedHashSet();
  }

  @Override
  public final LinkedHashMap getRequiredTypeConverterClasses() {
    LinkedHashMap _typeConvertersMap = new LinkedHashMap();
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FlickMappingDao.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SymbolModeConverter.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(PhysicalKeyboardShortcutDao.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(KeyboardLayoutLoader4.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SpacerDefinitionDao.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(StateHolder.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(StorageCoordinator.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(UserTemplateDao.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SystemUserDictionaryDao.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SuggestionSource.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(BatchProcessor.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(DispatcherHolder.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(NgWordDao.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(KeyboardComponents.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(OrderOverrideDao.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(KeyboardActionStore.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SourceHolder.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(EntryStore.class), EmptyLists.EMPTY);
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(LayoutTransactionHolder.class), EmptyLists.EMPTY);
    return _typeConvertersMap;
  }

  @Override
  public final SuggestionSource getDeleteKeyFlickTargetDao() {
    // Reads lazyUserTemplateDao (tag 9). The cast throws ClassCastException if that factory yields
    // anything other than a SuggestionSource.
    return (SuggestionSource)this.lazyUserTemplateDao.getValue();
  }

  @Override
  public final LayoutTransactionHolder getSumireSpecialKeyDao() {
    // Reads lazyTextMacroDao (tag 18).
    return (LayoutTransactionHolder)this.lazyTextMacroDao.getValue();
  }

  @Override
  public final SpacerDefinitionDao getSpacerDefinitionDao() {
    return (SpacerDefinitionDao)this.lazySpacerDefinitionDao.getValue();
  }

  @Override
  public final PhysicalKeyboardShortcutDao getPhysicalKeyboardShortcutDao() {
    return (PhysicalKeyboardShortcutDao)this.lazyPhysicalKeyboardShortcutDao.getValue();
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty, so the tracker has no shadow tables and no views to map. The varargs
    // name the 26 observed tables in the same order that clearAllTables clears them, so a table
    // added to one list belongs in the other as well.
    LinkedHashMap _shadowTablesMap = new LinkedHashMap();
    LinkedHashMap _viewTables = new LinkedHashMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "learn_table", "clicked_symbol_history", "user_word", "keyboard_layouts", "key_definitions", "flick_mappings", "circular_flick_mappings", "two_step_flick_mappings", "long_press_flick_mappings", "two_step_long_press_mappings", "user_template", "clipboard_history", "romaji_maps", "ng_word", "shortcut_items", "system_user_dictionary_entry", "ngram_rule", "gemma_prompt_template", "delete_key_flick_delete_targets", "physical_keyboard_shortcut_items", "spacer_definitions", "candidate_order_override", "sumire_special_key_action_overrides", "sumire_special_key_placement_overrides", "custom_zero_query_entries", "text_macro");
  }

  /**
   * Empties all 26 tables; foreign keys are honoured, so key rows go with their layouts.
   */
  @Override
  public final void clearAllTables() {
    performClear(true, "learn_table", "clicked_symbol_history", "user_word", "keyboard_layouts", "key_definitions", "flick_mappings", "circular_flick_mappings", "two_step_flick_mappings", "long_press_flick_mappings", "two_step_long_press_mappings", "user_template", "clipboard_history", "romaji_maps", "ng_word", "shortcut_items", "system_user_dictionary_entry", "ngram_rule", "gemma_prompt_template", "delete_key_flick_delete_targets", "physical_keyboard_shortcut_items", "spacer_definitions", "candidate_order_override", "sumire_special_key_action_overrides", "sumire_special_key_placement_overrides", "custom_zero_query_entries", "text_macro");
  }

  /**
   * Lets the open delegate start the invalidation tracker on a newly opened connection.
   */
  public final void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final SchemaDelegate createOpenDelegate() {
    // A new RoomDatabaseCallback bound to this instance is built on every call; nothing is cached
    // here.
    final SchemaDelegate _helper = new RoomDatabaseCallback(this);
    return _helper;
  }

  @Override
  public final FlickMappingDao getFlickMappingDao() {
    // Reads lazyLearnDao (tag 0), not lazyFlickMappingDao.
    return (FlickMappingDao)this.lazyLearnDao.getValue();
  }

  @Override
  public final OrderOverrideDao getLearnDao() {
    return (OrderOverrideDao)this.lazyOrderOverrideDao.getValue();
  }

  @Override
  public final SymbolModeConverter getClickedSymbolHistoryDao() {
    return (SymbolModeConverter)this.lazyClickedSymbolHistoryDao.getValue();
  }

  @Override
  public final StateHolder getUserWordDao() {
    // Reads lazyNgWordDao (tag 5); getNgWordDao below reads lazyClipboardHistoryDao (tag 12), so
    // follow the holder, not the name.
    return (StateHolder)this.lazyNgWordDao.getValue();
  }

  @Override
  public final NgWordDao getNgWordDao() {
    return (NgWordDao)this.lazyClipboardHistoryDao.getValue();
  }

  @Override
  public final DispatcherHolder getKeyboardLayoutDao() {
    // Reads lazyCircularFlickDao (tag 11).
    return (DispatcherHolder)this.lazyCircularFlickDao.getValue();
  }

  @Override
  public final KeyboardLayoutLoader4 getKeyDefinitionDao() {
    return (KeyboardLayoutLoader4)this.lazyKeyDefinitionDao.getValue();
  }

  @Override
  public final UserTemplateDao getUserTemplateDao() {
    // Reads lazyFlickMappingDao (tag 7).
    return (UserTemplateDao)this.lazyFlickMappingDao.getValue();
  }

  @Override
  public final EntryStore getClipboardHistoryDao() {
    // Reads lazyCustomZeroQueryDao (tag 17); getCustomZeroQueryDao below uses a different holder.
    return (EntryStore)this.lazyCustomZeroQueryDao.getValue();
  }

  @Override
  public final BatchProcessor getRomajiMapDao() {
    return (BatchProcessor)this.lazyRomajiMapDao.getValue();
  }

  @Override
  public final KeyboardComponents getShortcutItemDao() {
    return (KeyboardComponents)this.lazyShortcutItemDao.getValue();
  }

  @Override
  public final SystemUserDictionaryDao getSystemUserDictionaryDao() {
    // Reads lazyUserWordDao (tag 8).
    return (SystemUserDictionaryDao)this.lazyUserWordDao.getValue();
  }

  @Override
  public final StorageCoordinator getNgramRuleDao() {
    // Reads lazyKeyboardLayoutDao (tag 6).
    return (StorageCoordinator)this.lazyKeyboardLayoutDao.getValue();
  }

  @Override
  public final KeyboardActionStore getGemmaPromptTemplateDao() {
    // Reads lazyNgramRuleDao (tag 15).
    return (KeyboardActionStore)this.lazyNgramRuleDao.getValue();
  }

  @Override
  public final SourceHolder getCustomZeroQueryDao() {
    // Reads lazyGemmaPromptTemplateDao (tag 16); it is the only getter that uses this holder.
    return (SourceHolder)this.lazyGemmaPromptTemplateDao.getValue();
  }
}
