package unnamed;

/**
 * Carries the dispatcher, layout config and renderer together as final fields.
 */
public final class ServiceDependencies {
      public final InputEvent dispatcher;
      public final LayoutConfig layout;
      public final Renderer renderer;

      public ServiceDependencies(InputEvent dispatcher, LayoutConfig layout, Renderer renderer) {
         this.dispatcher = dispatcher;
         this.layout = layout;
         this.renderer = renderer;
      }
   }
