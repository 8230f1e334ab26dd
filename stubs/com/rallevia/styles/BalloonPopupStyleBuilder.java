/*
 * Holds balloon popup settings with defaults: all margins zero, preset colours, title size 16 and
 * description size 14, no fonts and no right image, and zero corner radius and stroke width.
 * buildStyle hands the builder itself to BalloonPopupStyle, which reads the values current at that
 * call.
 */
package com.rallevia.styles;

import com.rallevia.core.Handles;
import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

/**
 * Stand-in for the map engine's balloon popup style builder (outside code, native engine not
 * available): holds the settings of a popup with a title and a description, in plain Java.
 */
public class BalloonPopupStyleBuilder extends BillboardStyleBuilder {
  public BalloonPopupStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  private BalloonPopupMargins leftMargins = new BalloonPopupMargins(0, 0, 0, 0);
  private Color leftColor = new Color(0xFFFFFFFF);
  private BalloonPopupMargins rightMargins = new BalloonPopupMargins(0, 0, 0, 0);
  private Bitmap rightImage;
  private int cornerRadius;
  private String titleFontName;
  private int titleFontSize = 16;
  private Color titleColor = new Color(0xFF000000);
  private BalloonPopupMargins titleMargins = new BalloonPopupMargins(0, 0, 0, 0);
  private String descriptionFontName;
  private int descriptionFontSize = 14;
  private Color descriptionColor = new Color(0xFF000000);
  private BalloonPopupMargins descriptionMargins = new BalloonPopupMargins(0, 0, 0, 0);
  private Color strokeColor = new Color(0xFF000000);
  private int strokeWidth;

  public BalloonPopupMargins getLeftMargins() {
    return leftMargins;
  }

  public void setLeftMargins(BalloonPopupMargins leftMargins) {
    this.leftMargins = leftMargins;
  }

  public Color getLeftColor() {
    return leftColor;
  }

  public void setLeftColor(Color leftColor) {
    this.leftColor = leftColor;
  }

  public BalloonPopupMargins getRightMargins() {
    return rightMargins;
  }

  public void setRightMargins(BalloonPopupMargins rightMargins) {
    this.rightMargins = rightMargins;
  }

  public Bitmap getRightImage() {
    return rightImage;
  }

  public void setRightImage(Bitmap rightImage) {
    this.rightImage = rightImage;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public String getTitleFontName() {
    return titleFontName;
  }

  public void setTitleFontName(String titleFontName) {
    this.titleFontName = titleFontName;
  }

  public int getTitleFontSize() {
    return titleFontSize;
  }

  public void setTitleFontSize(int titleFontSize) {
    this.titleFontSize = titleFontSize;
  }

  public Color getTitleColor() {
    return titleColor;
  }

  public void setTitleColor(Color titleColor) {
    this.titleColor = titleColor;
  }

  public BalloonPopupMargins getTitleMargins() {
    return titleMargins;
  }

  public void setTitleMargins(BalloonPopupMargins titleMargins) {
    this.titleMargins = titleMargins;
  }

  public String getDescriptionFontName() {
    return descriptionFontName;
  }

  public void setDescriptionFontName(String descriptionFontName) {
    this.descriptionFontName = descriptionFontName;
  }

  public int getDescriptionFontSize() {
    return descriptionFontSize;
  }

  public void setDescriptionFontSize(int descriptionFontSize) {
    this.descriptionFontSize = descriptionFontSize;
  }

  public Color getDescriptionColor() {
    return descriptionColor;
  }

  public void setDescriptionColor(Color descriptionColor) {
    this.descriptionColor = descriptionColor;
  }

  public BalloonPopupMargins getDescriptionMargins() {
    return descriptionMargins;
  }

  public void setDescriptionMargins(BalloonPopupMargins descriptionMargins) {
    this.descriptionMargins = descriptionMargins;
  }

  public Color getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(Color strokeColor) {
    this.strokeColor = strokeColor;
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public BalloonPopupStyleBuilder() {
  }

  public BalloonPopupStyle buildStyle() {
    return new BalloonPopupStyle(this);
  }
}
