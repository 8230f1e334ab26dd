/*
 * Static native entry points for CartoVectorTileDecoder. Each entry takes the decoder's native
 * address first and, for instance calls, the Java wrapper second. Object arguments are sent as an
 * address plus their wrapper. Layer-level calls identify the layer by a String id. The constructor
 * returns a new native address, which the wrapper adopts as owner, and the wrapper's delete calls
 * delete_CartoVectorTileDecoder only while it owns that address.
 */
package com.rallevia.vectortiles;

import com.rallevia.core.BinaryData;
import com.rallevia.core.StringVector;
import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.StringCartoCSSStyleSetMap;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class CartoVectorTileDecoderModuleJNI {
	public final native static long new_CartoVectorTileDecoder(long jarg1, StringVector jarg1_, long jarg2, StringCartoCSSStyleSetMap jarg2_);
	public final native static void CartoVectorTileDecoder_addFallbackFont(long ptr, CartoVectorTileDecoder _self, long jarg1, BinaryData jarg1_);
	public final native static long CartoVectorTileDecoder_getLayerIds(long ptr, CartoVectorTileDecoder _self);
	public final native static long CartoVectorTileDecoder_getLayerStyleSet(long ptr, CartoVectorTileDecoder _self, String jarg1);
	public final native static int CartoVectorTileDecoder_getMaxZoom(long ptr, CartoVectorTileDecoder _self);
	public final native static int CartoVectorTileDecoder_getMinZoom(long ptr, CartoVectorTileDecoder _self);
	public final native static boolean CartoVectorTileDecoder_isLayerVisible(long ptr, CartoVectorTileDecoder _self, String jarg1);
	public final native static void CartoVectorTileDecoder_setLayerStyleSet(long ptr, CartoVectorTileDecoder _self, String jarg1, long jarg2, CartoCSSStyleSet jarg2_);
	public final native static void CartoVectorTileDecoder_setLayerVisible(long ptr, CartoVectorTileDecoder _self, String jarg1, boolean jarg2);
	public final native static void delete_CartoVectorTileDecoder(long ptr);
	public final native static long CartoVectorTileDecoder_SWIGSmartPtrUpcast(long ptr);
	/**
	 * The static factory calls this and the next entry with a null wrapper, because it inspects a
	 * bare address before any Java object exists for it.
	 */
	public final native static String CartoVectorTileDecoder_swigGetClassName(long ptr, CartoVectorTileDecoder _self);
	public final native static Object CartoVectorTileDecoder_swigGetDirectorObject(long ptr, CartoVectorTileDecoder _self);
	public final native static long CartoVectorTileDecoder_swigGetRawPtr(long ptr, CartoVectorTileDecoder _self);
}
