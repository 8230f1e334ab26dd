package com.rallevia.vectorelements;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.styles.BalloonPopupStyle;

/**
 * Stand-in for the map engine's balloon popup (outside code, native engine not available): a
 * title and a description at a position, with its style, held in plain Java.
 */
public class BalloonPopup extends Popup {
  public BalloonPopup(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  private BalloonPopupStyle style;
  private String title;
  private String description;

  public BalloonPopup(MapPos pos, BalloonPopupStyle style, String title, String description) {
    super(pos);
    this.style = style;
    this.title = title;
    this.description = description;
  }

  public BalloonPopupStyle getStyle() {
    return style;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
