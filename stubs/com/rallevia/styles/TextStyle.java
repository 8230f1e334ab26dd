package com.rallevia.styles;

import com.rallevia.core.Handles;
import com.rallevia.graphics.Color;

/**
 * Stand-in for the map engine's text style (outside code, native engine not available): the
 * settings of a text element, in plain Java.
 */
public class TextStyle extends BillboardStyle {
  public TextStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  private String fontName;
  private float fontSize;
  private Color strokeColor;
  private float strokeWidth;
  private float renderScale;

  public String getFontName() {
    return fontName;
  }

  public float getFontSize() {
    return fontSize;
  }

  public Color getStrokeColor() {
    return strokeColor;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public float getRenderScale() {
    return renderScale;
  }

  TextStyle(TextStyleBuilder builder) {
    super(builder);
    fontName = builder.getFontName();
    fontSize = builder.getFontSize();
    strokeColor = builder.getStrokeColor();
    strokeWidth = builder.getStrokeWidth();
    renderScale = builder.getRenderScale();
  }
}
