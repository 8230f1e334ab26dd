package com.rallevia.layers;

/**
 * Constants take consecutive integers from 0 in declaration order through SwigNext. Reordering
 * them changes the values exchanged with native.
 */
public enum ClusterBuilderMode {
  /**
   * ClusterElementBuilder uses provided list of cluster elements to complete its function.
   * Use this mode if you wish different cluster graphics depending on mode/etc.
   */
  CLUSTER_BUILDER_MODE_ELEMENTS,
  /**
   * ClusterElementBuilder has available a list of cluster sizes and will expect the cluster size when building clusters.
   * Use this mode if you wish one type of cluster element, but with different text and size depending on the cluster content.
   */
  CLUSTER_BUILDER_MODE_ELEMENT_COUNT;

  public final int swigValue() {
    return swigValue;
  }

  @SuppressWarnings("unused")
  public static ClusterBuilderMode swigToEnum(int swigValue) {
    ClusterBuilderMode[] swigValues = ClusterBuilderMode.class.getEnumConstants();
    // Fast path when the value equals the constant's index. Otherwise a linear scan runs, and an
    // unknown value throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ClusterBuilderMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ClusterBuilderMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ClusterBuilderMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ClusterBuilderMode(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so the next implicit constant gets value+1. For
    // example, 5 is followed by 6.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ClusterBuilderMode(ClusterBuilderMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Kept in a nested class because an enum constructor cannot read the enum's own non-constant
   * static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
