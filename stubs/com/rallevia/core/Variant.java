package com.rallevia.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the map engine's JSON-like variant (outside code, native engine not available): a
 * null, string, boolean, integer, double, array or object value held in plain Java.
 */
public class Variant {
  private transient long swigCPtr;
  private VariantType type = VariantType.VARIANT_TYPE_NULL;
  private Object value;

  public Variant() {
  }

  public Variant(boolean bool) {
    type = VariantType.VARIANT_TYPE_BOOL;
    value = bool;
  }

  public Variant(long integer) {
    type = VariantType.VARIANT_TYPE_INTEGER;
    value = integer;
  }

  public Variant(double number) {
    type = VariantType.VARIANT_TYPE_DOUBLE;
    value = number;
  }

  public Variant(String string) {
    type = VariantType.VARIANT_TYPE_STRING;
    value = string;
  }

  public Variant(VariantVector array) {
    type = VariantType.VARIANT_TYPE_ARRAY;
    List<Variant> elements = new ArrayList<>();
    for (int i = 0; i < array.size(); i++) {
      elements.add(array.get(i));
    }
    value = elements;
  }

  public Variant(StringVariantMap object) {
    type = VariantType.VARIANT_TYPE_OBJECT;
    Map<String, Variant> elements = new LinkedHashMap<>();
    for (long i = 0; i < object.size(); i++) {
      String key = object.get_key(i);
      elements.put(key, object.get(key));
    }
    value = elements;
  }

  /** Copies the variant that the handle stands for. */
  public Variant(long cPtr, boolean cMemoryOwn) {
    // Ignores cMemoryOwn. An unknown handle leaves a null variant. A known handle shares its
    // element list or map with this variant instead of wrapping a native pointer as a SWIG-made
    // class does.
    Object other = Handles.get(cPtr);
    if (other instanceof Variant) {
      type = ((Variant) other).type;
      value = ((Variant) other).value;
    }
  }

  public static long getCPtr(Variant obj) {
    if (obj == null) {
      return 0;
    }
    // A SWIG class returns a pointer fixed when the object is made. This stub instead makes a
    // handle on the first call and reuses it until delete().
    if (obj.swigCPtr == 0) {
      obj.swigCPtr = Handles.register(obj);
    }
    return obj.swigCPtr;
  }

  public synchronized void delete() {
    // Only drops the handle entry. A SWIG-made delete frees the native object, while here the Java
    // fields stay and the variant still answers calls.
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public VariantType getType() {
    return type;
  }

  public String getString() {
    return (type == VariantType.VARIANT_TYPE_STRING) ? (String) value : toString();
  }

  public boolean getBool() {
    return (type == VariantType.VARIANT_TYPE_BOOL) ? (Boolean) value : getLong() != 0;
  }

  public long getLong() {
    switch (type) {
      case VARIANT_TYPE_INTEGER: return (Long) value;
      case VARIANT_TYPE_DOUBLE: return (long) (double) (Double) value;
      case VARIANT_TYPE_BOOL: return ((Boolean) value) ? 1 : 0;
      default: return 0;
    }
  }

  public double getDouble() {
    return (type == VariantType.VARIANT_TYPE_DOUBLE) ? (Double) value : getLong();
  }

  @SuppressWarnings("unchecked")
  public int getArraySize() {
    return (type == VariantType.VARIANT_TYPE_ARRAY) ? ((List<Variant>) value).size() : 0;
  }

  /** The element at the index, or a null variant when there is none. */
  @SuppressWarnings("unchecked")
  public Variant getArrayElement(int index) {
    if (type != VariantType.VARIANT_TYPE_ARRAY || index < 0 || index >= getArraySize()) {
      return new Variant();
    }
    return ((List<Variant>) value).get(index);
  }

  @SuppressWarnings("unchecked")
  public StringVector getObjectKeys() {
    StringVector keys = new StringVector();
    if (type == VariantType.VARIANT_TYPE_OBJECT) {
      for (String key : ((Map<String, Variant>) value).keySet()) {
        keys.add(key);
      }
    }
    return keys;
  }

  @SuppressWarnings("unchecked")
  public boolean containsObjectKey(String key) {
    return type == VariantType.VARIANT_TYPE_OBJECT && ((Map<String, Variant>) value).containsKey(key);
  }

  /** The element under the key, or a null variant when there is none. */
  @SuppressWarnings("unchecked")
  public Variant getObjectElement(String key) {
    Variant element = (type == VariantType.VARIANT_TYPE_OBJECT) ? ((Map<String, Variant>) value).get(key) : null;
    return (element == null) ? new Variant() : element;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Variant && toString().equals(obj.toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  /** The value as JSON. */
  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    switch (type) {
      case VARIANT_TYPE_STRING:
        return quote((String) value);
      case VARIANT_TYPE_ARRAY: {
        StringBuilder json = new StringBuilder("[");
        for (Variant element : (List<Variant>) value) {
          json.append(json.length() > 1 ? "," : "").append(element);
        }
        return json.append("]").toString();
      }
      case VARIANT_TYPE_OBJECT: {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Variant> entry : ((Map<String, Variant>) value).entrySet()) {
          json.append(json.length() > 1 ? "," : "").append(quote(entry.getKey())).append(":").append(entry.getValue());
        }
        return json.append("}").toString();
      }
      case VARIANT_TYPE_NULL:
        return "null";
      default:
        return String.valueOf(value);
    }
  }

  private static String quote(String text) {
    return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
}
