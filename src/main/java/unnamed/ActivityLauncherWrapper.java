package unnamed;

public final class ActivityLauncherWrapper extends ActivityLauncher {
   public final byte kind;
   public final ResultRegistry registry;
   public final String key;
   public final ResultContract contract;

   public ActivityLauncherWrapper(ResultRegistry registry, String key, ResultContract contract, byte kind) {
      super();
      this.kind = kind;
      this.registry = registry;
      this.key = key;
      this.contract = contract;
   }

   public final void launch(Object input, ContentWrapper options) {
      ResultRegistry registry = this.registry;
      String key = this.key;
      ResultContract contract = this.contract;
      // Only a registered key has a request code. An unknown key goes to the error path and never
      // dispatches.
      Integer requestCode = (Integer) registry.keyToRequestCode.get(key);
      if (requestCode != null) {
         // The key is marked launched before dispatch and removed again if dispatch throws, so a
         // failed launch leaves no entry behind.
         registry.launchedKeys.add(key);

         try {
            registry.dispatchLaunch(requestCode, contract, input, options);
         } catch (Exception e) {
            registry.launchedKeys.remove(key);
            throw e;
         }
      } else {
         MultiTypeCallback.throwIllegalStateWithValues("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
      }
   }

   public void unregister() {
      registry.unregister(key);
   }
}
