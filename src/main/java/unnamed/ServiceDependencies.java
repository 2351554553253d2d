/*
 * Immutable bundle of three references (a MediaSource, a LayoutConfig and a Renderer), fixed at
 * construction and exposed as final fields.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

public final class ServiceDependencies {
      public final MediaSource dispatcher;
      public final LayoutConfig layout;
      public final Renderer renderer;

      public ServiceDependencies(MediaSource dispatcher, LayoutConfig layout, Renderer renderer) {
         this.dispatcher = dispatcher;
         this.layout = layout;
         this.renderer = renderer;
      }
   }
