/*
 * Enumerates the three units, meters, feet and fathom, available to bathymetry depth labels.
 */
package eu.eldenia.app.feature.map.style;

public enum DepthLabelUnits {
    meters, feet, fathom;
}
