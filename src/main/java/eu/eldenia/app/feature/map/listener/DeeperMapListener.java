/*
 * Defines the events that map layers send when something on the map is tapped, as subclasses of
 * one abstract MapEvent type. Each subclass holds the data for one kind of tap: a position, a
 * position with a depth, a name with a coverage, or an id. DepthPopupClicked holds nothing and is
 * shared as a single instance. Layer controllers build these events and pass them to the callback
 * set on them; for example, PersonalBathymetryStaticLayerController creates
 * PersonalBathymetryClick with the tapped position.
 */
package eu.eldenia.app.feature.map.listener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.rallevia.core.MapPos;

import eu.eldenia.map.MapEvent;

public abstract class DeeperMapListener extends MapEvent {
   private DeeperMapListener() {
   }

   /**
    * Takes an ignored marker argument and delegates to the private constructor; the nested events
    * call it with null.
    */
   public DeeperMapListener(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   public static final class DepthPopupClicked extends DeeperMapListener {
      /**
       * Created once in the static block below, so every DepthPopupClicked reference is this same
       * object.
       */
      public static final DeeperMapListener.DepthPopupClicked INSTANCE;

      private DepthPopupClicked() {
         super((DefaultConstructorMarker)null);
      }

      static {
         DeeperMapListener.DepthPopupClicked instance = new DeeperMapListener.DepthPopupClicked();
         INSTANCE = instance;
      }
   }

   public static final class OutlineLayerClick extends DeeperMapListener {
      private final String name;
      private final String coverage;

      /**
       * Coverage must not be null, while name has no check and may be null.
       */
      public OutlineLayerClick(String name, String coverage) {
         super(null);
         Intrinsics.checkNotNullParameter(coverage, "coverage");
         this.name = name;
         this.coverage = coverage;
      }

      public final String getCoverage() {
         return this.coverage;
      }

      public final String getName() {
         return this.name;
      }
   }

   public static final class GlobalBathymetryClick extends DeeperMapListener {
      private final MapPos position;
      private final double depth;

      /**
       * Depth is stored as given with no range check, so it may be NaN or any sign.
       */
      public GlobalBathymetryClick(MapPos position, double depth) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(position, "position");
         this.position = position;
         this.depth = depth;
      }

      public final double getDepth() {
         return this.depth;
      }

      public final MapPos getPosition() {
         return this.position;
      }
   }

   public static final class PersonalBathymetryClick extends DeeperMapListener {
      private final MapPos position;

      public PersonalBathymetryClick(MapPos position) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(position, "position");
         this.position = position;
      }

      public final MapPos getPosition() {
         return this.position;
      }
   }

   public static final class PrireTiaClick extends DeeperMapListener {
      private final MapPos position;
      private final double depth;

      public PrireTiaClick(MapPos position, double depth) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(position, "position");
         this.position = position;
         this.depth = depth;
      }

      public final double getDepth() {
         return this.depth;
      }

      public final MapPos getPosition() {
         return this.position;
      }
   }

   public static final class MarkClick extends DeeperMapListener {
      private final String id;

      public MarkClick(String id) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(id, "id");
         this.id = id;
      }

      public final String getId() {
         return this.id;
      }
   }
}
