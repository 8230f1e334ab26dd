package standin.map;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.styles.BillboardStyle;
import com.rallevia.styles.BillboardStyleBuilder;
import com.rallevia.styles.Style;
import com.rallevia.styles.StyleBuilder;
import com.rallevia.vectorelements.Billboard;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map engine's native side (its renderer and object store, behind the JNI
 * classes in com.rallevia), which can't run here. The Robolectric shadows beside this file
 * (listed in robolectric.properties) route the natives that the app's map layers, elements and
 * styles reach to here: each native object is a handle ({@link Handles}) whose fields (positions,
 * styles, builders' values, metadata, ids, data sources) are kept by name and given back. Nothing
 * is drawn.
 */
public final class MapStandIn {
  private static final Map<Long, Map<String, Object>> objects = new HashMap<>();

  private MapStandIn() {}

  /** A new native object of the class. */
  public static synchronized long create(String className) {
    long handle = Handles.newHandle();
    fields(handle).put("class", className);
    return handle;
  }

  /** The fields of the object behind the handle (made on first use). */
  public static synchronized Map<String, Object> fields(long handle) {
    return objects.computeIfAbsent(handle, key -> new HashMap<>());
  }

  public static synchronized Object get(long handle, String key) {
    return fields(handle).get(key);
  }

  public static synchronized void put(long handle, String key, Object value) {
    fields(handle).put(key, value);
  }

  public static float number(long handle, String key) {
    Object value = get(handle, key);
    return (value instanceof Number) ? ((Number) value).floatValue() : 0;
  }

  public static int enumValue(long handle, String key) {
    Object value = get(handle, key);
    return (value instanceof Number) ? ((Number) value).intValue() : 0;
  }

  public static String className(long handle, String fallback) {
    Object name = get(handle, "class");
    return (name instanceof String) ? (String) name : fallback;
  }

  /** The Java object that stands for the handle, if any. */
  public static Object peer(long handle) {
    return Handles.get(handle);
  }

  public static synchronized void release(long handle) {
    objects.remove(handle);
  }

  /**
   * Binds the Java object that a native call came with to its handle, so that the engine hands the
   * same object back; an element built with a position learns it here (its Java wrapper keeps it).
   */
  public static <T> T adopt(long handle, T obj) {
    if (handle == 0 || obj == null || Handles.get(handle) == obj) {
      return obj;
    }
    Handles.bind(handle, obj);
    Object pos = get(handle, "pos");
    if (obj instanceof Billboard && pos instanceof MapPos && ((Billboard) obj).getPos() == null) {
      setField(Billboard.class, obj, "pos", pos);
    }
    return obj;
  }

  /** A copy of the position, as the engine keeps its own. */
  public static MapPos copy(MapPos pos) {
    return (pos == null) ? null : new MapPos(pos.getX(), pos.getY(), pos.getZ());
  }

  /** The builder's values (native and Java-side) go to the style that it builds. */
  public static <S extends Style> S build(long builderHandle, StyleBuilder builder, S style) {
    long handle = Style.getCPtr(style);
    synchronized (MapStandIn.class) {
      Map<String, Object> values = new HashMap<>(fields(builderHandle));
      values.put("class", style.getClass().getSimpleName());
      objects.put(handle, values);
    }
    Handles.bind(handle, style);
    setField(Style.class, style, "color", builder.getColor());
    if (builder instanceof BillboardStyleBuilder && style instanceof BillboardStyle) {
      BillboardStyleBuilder billboard = (BillboardStyleBuilder) builder;
      setField(BillboardStyle.class, style, "placementPriority", billboard.getPlacementPriority());
      setField(BillboardStyle.class, style, "scaleWithDPI", billboard.getScaleWithDPI());
      setField(BillboardStyle.class, style, "hideIfOverlapped", billboard.getHideIfOverlapped());
      setField(BillboardStyle.class, style, "animationStyle", billboard.getAnimationStyle());
    }
    return style;
  }

  private static void setField(Class<?> owner, Object target, String name, Object value) {
    try {
      Field field = owner.getDeclaredField(name);
      field.setAccessible(true);
      field.set(target, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
