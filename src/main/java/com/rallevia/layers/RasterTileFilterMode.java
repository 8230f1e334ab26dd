package com.rallevia.layers;

/**
 * Every constant uses the default constructor, so the values follow declaration order: NEAREST 0,
 * BILINEAR 1, BICUBIC 2. Reordering the constants changes the values sent to native code.
 */
public enum RasterTileFilterMode {
  RASTER_TILE_FILTER_MODE_NEAREST,
  
  RASTER_TILE_FILTER_MODE_BILINEAR,
  
  RASTER_TILE_FILTER_MODE_BICUBIC;
  
  private final int swigValue;
  
  public final int swigValue() { return swigValue; }
  
  /**
   * Get the enum value corresponding to given integer.
   */
  public static RasterTileFilterMode swigToEnum(int value) {
    RasterTileFilterMode[] array = RasterTileFilterMode.class.getEnumConstants();
    // Fast path for when the value equals the index, for example 2 gives BICUBIC. Any other value
    // falls back to a linear scan.
    if ((value < array.length) && (value >= 0) && (array[value].swigValue == value)) {
      return array[value];
    }
    for (RasterTileFilterMode e : array) {
      if (e.swigValue == value) {
        return e;
      }
    }
    // An unknown value such as 5 or -1 ends here.
    throw new IllegalArgumentException("No enum " + RasterTileFilterMode.class + " with value " + value);
  }
  
  /**
   * Default constructor, sets next available integer as default.
   */
  private RasterTileFilterMode() {
    // Constants are built in declaration order, so each one takes the next number in turn.
    swigValue = SwigNext.next++;
  }
  
  /**
   * Constructor with a given integer, also increments the next available integer.
   */
  private RasterTileFilterMode(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter. A value of 10 makes the next default constant 11.
    SwigNext.next = this.swigValue+1;
  }
  
  /**
   * Constructor with a given prior enum, uses the integer value of this prior enum
   * as the enum value and sets the next available integer after it.
   */
  private RasterTileFilterMode(RasterTileFilterMode swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  /**
   * The counter lives in a nested class because an enum constructor cannot read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    
    private static int next = 0;
    
    private SwigNext() {}
  }
}
