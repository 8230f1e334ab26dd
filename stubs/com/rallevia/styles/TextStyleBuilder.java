/*
 * Keeps text settings as plain fields; buildStyle copies their current values, so later setter
 * calls leave styles built earlier unchanged.
 */
package com.rallevia.styles;

import com.rallevia.core.Handles;
import com.rallevia.graphics.Color;

/**
 * Stand-in for the map engine's text style builder (outside code, native engine not available).
 */
public class TextStyleBuilder extends BillboardStyleBuilder {
  public TextStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  private String fontName;
  private float fontSize = 12;
  private Color strokeColor = new Color(0xFF000000);
  private float strokeWidth;
  private float renderScale = 1;

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  public float getFontSize() {
    return fontSize;
  }

  public void setFontSize(float fontSize) {
    this.fontSize = fontSize;
  }

  public Color getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(Color strokeColor) {
    this.strokeColor = strokeColor;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public float getRenderScale() {
    return renderScale;
  }

  public void setRenderScale(float renderScale) {
    this.renderScale = renderScale;
  }

  public TextStyleBuilder() {
  }

  public TextStyle buildStyle() {
    return new TextStyle(this);
  }
}
