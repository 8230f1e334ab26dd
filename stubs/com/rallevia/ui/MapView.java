package com.rallevia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.rallevia.components.Layers;
import com.rallevia.components.Options;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.utils.AssetUtils;

/**
 * Stand-in for the map engine's map view (outside code; the native renderer is not available, so
 * the view draws nothing). It keeps the camera (focus, zoom, rotation), the layer list and the
 * options, converts between screen and map positions for that camera, and reports a tap to its
 * listener as a map click. Camera moves take effect at once, without animation.
 *
 * At zoom z the whole world, 360 map units wide, spans 256 * 2^z pixels.
 */
public class MapView extends SurfaceView {
  private static final float TAP_SLOP_PX = 16;

  private final Options options = new Options();
  private final Layers layers = new Layers();
  private MapEventListener mapEventListener;
  private MapPos focusPos = new MapPos(0, 0);
  private float zoom;
  private float mapRotation;
  private float downX;
  private float downY;

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The engine's licence check. This stand-in has no licence service, so it never grants a
   * licence and always answers false. It keeps the context, from which assets are loaded.
   */
  public static boolean registerLicense(String licenseKey, Context context) {
    AssetUtils.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    return false;
  }

  public Options getOptions() {
    return options;
  }

  public Layers getLayers() {
    return layers;
  }

  public MapEventListener getMapEventListener() {
    return mapEventListener;
  }

  public void setMapEventListener(MapEventListener listener) {
    this.mapEventListener = listener;
  }

  public MapPos getFocusPos() {
    return new MapPos(focusPos.getX(), focusPos.getY());
  }

  public void setFocusPos(MapPos pos, float durationSeconds) {
    focusPos = new MapPos(pos.getX(), pos.getY());
  }

  public float getZoom() {
    return zoom;
  }

  public void setZoom(float zoom, float durationSeconds) {
    MapRange range = options.getZoomRange();
    this.zoom = Math.max(range.getMin(), Math.min(range.getMax(), zoom));
  }

  /** Zooms to the level, keeping the target position at the same place on the screen. */
  public void setZoom(float zoom, MapPos targetPos, float durationSeconds) {
    ScreenPos target = mapToScreen(targetPos);
    setZoom(zoom, durationSeconds);
    MapPos moved = screenToMap(target);
    focusPos = new MapPos(focusPos.getX() + targetPos.getX() - moved.getX(), focusPos.getY() + targetPos.getY() - moved.getY());
  }

  public void zoom(float deltaZoom, MapPos targetPos, float durationSeconds) {
    setZoom(zoom + deltaZoom, targetPos, durationSeconds);
  }

  public float getMapRotation() {
    return mapRotation;
  }

  public void setMapRotation(float rotation, float durationSeconds) {
    if (options.isRotatable()) {
      mapRotation = rotation;
    }
  }

  /**
   * Moves the camera so that the map bounds fill the screen bounds, turning the map back to north
   * up.
   */
  public void moveToFitBounds(MapBounds mapBounds, ScreenBounds screenBounds, boolean integerZoom, float durationSeconds) {
    MapPos min = mapBounds.getMin();
    MapPos max = mapBounds.getMax();
    double width = Math.max(max.getX() - min.getX(), 1e-9);
    double height = Math.max(max.getY() - min.getY(), 1e-9);
    double scale = Math.min(screenBounds.getWidth() / width, screenBounds.getHeight() / height);
    float fitZoom = (float) (Math.log(scale * 360 / 256) / Math.log(2));
    mapRotation = 0;
    setZoom(integerZoom ? (float) Math.floor(fitZoom) : fitZoom, durationSeconds);
    // the screen bounds' centre shows the map bounds' centre
    double s = pixelsPerUnit();
    double offsetX = (screenBounds.getMin().getX() + screenBounds.getMax().getX()) / 2 - getWidth() / 2.0;
    double offsetY = (screenBounds.getMin().getY() + screenBounds.getMax().getY()) / 2 - getHeight() / 2.0;
    MapPos center = mapBounds.getCenter();
    focusPos = new MapPos(center.getX() - offsetX / s, center.getY() + offsetY / s);
  }

  public ScreenPos mapToScreen(MapPos pos) {
    double s = pixelsPerUnit();
    double angle = Math.toRadians(mapRotation);
    double dx = (pos.getX() - focusPos.getX()) * s;
    double dy = (pos.getY() - focusPos.getY()) * s;
    double rx = dx * Math.cos(angle) - dy * Math.sin(angle);
    double ry = dx * Math.sin(angle) + dy * Math.cos(angle);
    return new ScreenPos((float) (getWidth() / 2.0 + rx), (float) (getHeight() / 2.0 - ry));
  }

  public MapPos screenToMap(ScreenPos screenPos) {
    double s = pixelsPerUnit();
    double angle = Math.toRadians(mapRotation);
    double rx = screenPos.getX() - getWidth() / 2.0;
    double ry = getHeight() / 2.0 - screenPos.getY();
    double dx = rx * Math.cos(angle) + ry * Math.sin(angle);
    double dy = -rx * Math.sin(angle) + ry * Math.cos(angle);
    return new MapPos(focusPos.getX() + dx / s, focusPos.getY() + dy / s);
  }

  /** A tap (down and up close together) is a single map click at that point. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        return true;
      case MotionEvent.ACTION_UP:
        MapEventListener listener = mapEventListener;
        if (listener != null && Math.hypot(event.getX() - downX, event.getY() - downY) < TAP_SLOP_PX) {
          MapPos clickPos = screenToMap(new ScreenPos(event.getX(), event.getY()));
          listener.onMapClicked(new MapClickInfo(ClickType.CLICK_TYPE_SINGLE, clickPos));
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private double pixelsPerUnit() {
    return 256 * Math.pow(2, zoom) / 360;
  }
}
