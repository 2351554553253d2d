package unnamed;

public final class KeyboardComponents {
   public final ConstructorMarker settings;
   public final MultiEntityInsertionAdapter cache;
   public final InterruptHandler lookup;
   public final InterruptHandler history;

   /**
    * Only settings comes from the caller. The helpers are built here, and lookup and history
    * differ only in their byte kind.
    */
   public KeyboardComponents(ConstructorMarker settings) {
      this.settings = settings;
      this.cache = new MultiEntityInsertionAdapter((byte) 18);
      this.lookup = new InterruptHandler((byte) 9);
      this.history = new InterruptHandler((byte) 10);
   }

   /** The database, under the name the default shortcut check reads (SuspendBranchTask's last kind). */
   public final ConstructorMarker getDatabase() {
      return this.settings;
   }

   /** The database, under the name the default shortcut seeding reads (DefaultShortcutSeedTask). */
   public final ConstructorMarker getDb() {
      return this.settings;
   }
}
