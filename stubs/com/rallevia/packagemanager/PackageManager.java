package com.rallevia.packagemanager;

import app.network2.BaseUrlSetting;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.projections.Projection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the map engine's offline map package manager (outside code: the engine maker's
 * package server can't be had here). It keeps the package lists in plain Java. The server list
 * comes from the app's web services stand-in (standin.web.WebServicesStandIn) when a run points
 * the app at it (the system property app.baseUrl.override): a JSON array of packages (id,
 * version, name, size, WGS84 bounds [west, south, east, north]) at
 * {address}/mappackages/{source}/packages; with no such address the list can't be fetched. Every
 * download fails with a connection error, told to the listener as the engine would; no package is
 * ever local.
 */
public class PackageManager {
  private final Map<String, PackageInfo> serverPackages = new LinkedHashMap<>();
  private final Map<String, PackageInfo> localPackages = new LinkedHashMap<>();
  private PackageManagerListener listener;
  private boolean started;

  /** The package source that the list is fetched for; the carto package manager names it. */
  protected String packageSource() {
    return null;
  }

  public PackageManagerListener getPackageManagerListener() {
    return listener;
  }

  public void setPackageManagerListener(PackageManagerListener listener) {
    this.listener = listener;
  }

  public boolean start() {
    started = true;
    return true;
  }

  public void stop(boolean wait) {
    started = false;
  }

  public synchronized PackageInfoVector getServerPackages() {
    PackageInfoVector packages = new PackageInfoVector();
    for (PackageInfo packageInfo : serverPackages.values()) {
      packages.add(packageInfo);
    }
    return packages;
  }

  public synchronized PackageInfo getServerPackage(String packageId) {
    return serverPackages.get(packageId);
  }

  public synchronized PackageInfo getLocalPackage(String packageId) {
    return localPackages.get(packageId);
  }

  /** The status of a local package's task; null when there is no such package or task. */
  public PackageStatus getLocalPackageStatus(String packageId, int version) {
    return null;
  }

  /** The server packages whose area holds the position, in the given projection. */
  public synchronized PackageInfoVector suggestPackages(MapPos mapPos, Projection projection) {
    PackageInfoVector suggestions = new PackageInfoVector();
    MapPos wgs84Pos = projection.toWgs84(mapPos);
    for (PackageInfo packageInfo : serverPackages.values()) {
      if (packageInfo.getTileMask() != null && packageInfo.getTileMask().contains(wgs84Pos)) {
        suggestions.add(packageInfo);
      }
    }
    return suggestions;
  }

  /**
   * Fetches the server package list on a thread of its own, as the engine does; the listener hears
   * whether it was updated or failed.
   */
  public boolean startPackageListDownload() {
    String address = System.getProperty(BaseUrlSetting.PROPERTY);
    String source = packageSource();
    if (address == null || address.isBlank() || source == null) {
      PackageManagerListener current = listener;
      if (current != null) {
        current.onPackageListFailed();
      }
      return started;
    }
    Thread fetch = new Thread(() -> {
      boolean updated;
      try {
        setServerPackages(fetchPackageList(address.replaceAll("/+$", "") + "/mappackages/" + source + "/packages"));
        updated = true;
      } catch (Exception e) {
        updated = false;
      }
      PackageManagerListener current = listener;
      if (current != null) {
        if (updated) {
          current.onPackageListUpdated();
        } else {
          current.onPackageListFailed();
        }
      }
    }, "package-list-download");
    fetch.setDaemon(true);
    fetch.start();
    return started;
  }

  private synchronized void setServerPackages(List<PackageInfo> packages) {
    serverPackages.clear();
    for (PackageInfo packageInfo : packages) {
      serverPackages.put(packageInfo.getPackageId(), packageInfo);
    }
  }

  private static List<PackageInfo> fetchPackageList(String url) throws IOException, JSONException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      if (connection.getResponseCode() != 200) {
        throw new IOException("Package list: HTTP " + connection.getResponseCode());
      }
      String text;
      try (InputStream in = connection.getInputStream()) {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      JSONArray array = new JSONArray(text);
      List<PackageInfo> packages = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        JSONObject item = array.getJSONObject(i);
        JSONArray bounds = item.getJSONArray("bounds");
        PackageTileMask tileMask = new PackageTileMask(new MapBounds(
            new MapPos(bounds.getDouble(0), bounds.getDouble(1)),
            new MapPos(bounds.getDouble(2), bounds.getDouble(3))));
        packages.add(new PackageInfo(item.getString("id"), item.getInt("version"), item.getString("name"),
            item.getLong("size"), tileMask));
      }
      return packages;
    } finally {
      connection.disconnect();
    }
  }

  /** Asks the server for a package; it can't be reached, so the listener hears it failed. */
  public boolean startPackageDownload(String packageId) {
    PackageManagerListener current = listener;
    if (current != null) {
      current.onPackageFailed(packageId, -1, PackageErrorType.PACKAGE_ERROR_TYPE_CONNECTION);
    }
    return started;
  }

  public synchronized boolean startPackageRemove(String packageId) {
    return localPackages.remove(packageId) != null;
  }

  /** No download ever runs here, so there is no task to cancel. */
  public void cancelPackageTasks(String packageId) {
  }
}
