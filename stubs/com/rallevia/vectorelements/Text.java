package com.rallevia.vectorelements;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.styles.TextStyle;

/**
 * Stand-in for the map engine's text element (outside code, native engine not available): a text
 * at a position with its style, held in plain Java.
 */
public class Text extends Billboard {
  public Text(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  private TextStyle style;
  private String text;

  public Text(MapPos pos, TextStyle style, String text) {
    super(pos);
    this.style = style;
    this.text = text;
  }

  public TextStyle getStyle() {
    return style;
  }

  public void setStyle(TextStyle style) {
    this.style = style;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
