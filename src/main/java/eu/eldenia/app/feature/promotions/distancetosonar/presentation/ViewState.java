/*
 * Two data-free UI states for the distance-to-sonar promotion screen, Promo and Dialog, each
 * exposed as one shared INSTANCE so states compare by identity.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.presentation;

import io.uniflow.core.flow.data.UIState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState extends UIState {
  private ViewState() {
    super();
  }

  /**
   * The marker is ignored, and the subclasses pass null to reach the private no-argument
   * constructor.
   */
  public ViewState(DefaultConstructorMarker marker) {
    this();
  }

  public static final class Promo extends ViewState {
    public static final ViewState.Promo INSTANCE = new ViewState.Promo();

    private Promo() {
      super(null);
    }
  }

  public static final class Dialog extends ViewState {
    public static final ViewState.Dialog INSTANCE = new ViewState.Dialog();

    private Dialog() {
      super(null);
    }
  }
}
