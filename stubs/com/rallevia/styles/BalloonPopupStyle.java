/*
 * Reads every balloon setting once from a BalloonPopupStyleBuilder, through the package-private
 * constructor, after PopupStyle has taken its shared settings. The style has no setters, but it
 * keeps the very margin, colour and image objects that the builder's getters return.
 */
package com.rallevia.styles;

import com.rallevia.core.Handles;
import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

/**
 * Stand-in for the map engine's balloon popup style (outside code, native engine not available):
 * the settings of a popup with a title and a description, in plain Java.
 */
public class BalloonPopupStyle extends PopupStyle {
  public BalloonPopupStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  private BalloonPopupMargins leftMargins;
  private Color leftColor;
  private BalloonPopupMargins rightMargins;
  private Bitmap rightImage;
  private int cornerRadius;
  private String titleFontName;
  private int titleFontSize;
  private Color titleColor;
  private BalloonPopupMargins titleMargins;
  private String descriptionFontName;
  private int descriptionFontSize;
  private Color descriptionColor;
  private BalloonPopupMargins descriptionMargins;
  private Color strokeColor;
  private int strokeWidth;

  public BalloonPopupMargins getLeftMargins() {
    return leftMargins;
  }

  public Color getLeftColor() {
    return leftColor;
  }

  public BalloonPopupMargins getRightMargins() {
    return rightMargins;
  }

  public Bitmap getRightImage() {
    return rightImage;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  public String getTitleFontName() {
    return titleFontName;
  }

  public int getTitleFontSize() {
    return titleFontSize;
  }

  public Color getTitleColor() {
    return titleColor;
  }

  public BalloonPopupMargins getTitleMargins() {
    return titleMargins;
  }

  public String getDescriptionFontName() {
    return descriptionFontName;
  }

  public int getDescriptionFontSize() {
    return descriptionFontSize;
  }

  public Color getDescriptionColor() {
    return descriptionColor;
  }

  public BalloonPopupMargins getDescriptionMargins() {
    return descriptionMargins;
  }

  public Color getStrokeColor() {
    return strokeColor;
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  BalloonPopupStyle(BalloonPopupStyleBuilder builder) {
    super(builder);
    leftMargins = builder.getLeftMargins();
    leftColor = builder.getLeftColor();
    rightMargins = builder.getRightMargins();
    rightImage = builder.getRightImage();
    cornerRadius = builder.getCornerRadius();
    titleFontName = builder.getTitleFontName();
    titleFontSize = builder.getTitleFontSize();
    titleColor = builder.getTitleColor();
    titleMargins = builder.getTitleMargins();
    descriptionFontName = builder.getDescriptionFontName();
    descriptionFontSize = builder.getDescriptionFontSize();
    descriptionColor = builder.getDescriptionColor();
    descriptionMargins = builder.getDescriptionMargins();
    strokeColor = builder.getStrokeColor();
    strokeWidth = builder.getStrokeWidth();
  }
}
