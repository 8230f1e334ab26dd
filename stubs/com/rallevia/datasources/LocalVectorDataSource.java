package com.rallevia.datasources;

import com.rallevia.core.Handles;
import com.rallevia.projections.Projection;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's in-memory vector data source (outside code, native engine not
 * available): keeps its elements in a plain Java list, in the order they were added. The spatial
 * index type is kept but there is no index to build.
 */
public class LocalVectorDataSource extends VectorDataSource {
  public static long getCPtr(LocalVectorDataSource obj) {
    return VectorDataSource.getCPtr(obj);
  }

  private final List<VectorElement> elements = new ArrayList<>();
  private final LocalSpatialIndexType spatialIndexType;

  public LocalVectorDataSource(Projection projection) {
    this(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL);
  }

  public LocalVectorDataSource(Projection projection, LocalSpatialIndexType spatialIndexType) {
    super(projection);
    this.spatialIndexType = spatialIndexType;
  }

  public synchronized void add(VectorElement element) {
    if (element != null) {
      elements.add(element);
    }
  }

  public synchronized void addAll(VectorElementVector elementVector) {
    for (int i = 0; i < elementVector.size(); i++) {
      add(elementVector.get(i));
    }
  }

  /** Removes the element; false when it was not in this source. */
  public synchronized boolean remove(VectorElement element) {
    return elements.remove(element);
  }

  public synchronized void clear() {
    elements.clear();
  }

  /** Replaces all elements with those of the vector. */
  public synchronized void setAll(VectorElementVector elementVector) {
    elements.clear();
    addAll(elementVector);
  }

  public synchronized VectorElementVector getAll() {
    VectorElementVector all = new VectorElementVector();
    for (VectorElement element : elements) {
      all.add(element);
    }
    return all;
  }
}
