package app.map;

import com.rallevia.layers.Layer;

import app.map3.LayerScope;
import functions.OneArgFunction;

public interface MapLayer {

    void clear();

    void refresh();

    Layer getLayer();

    String getTag();

    int getIndex();

    void setCallback(OneArgFunction callback);

    void setListener(LayerScope listener);

    abstract class MapLayerDefaults {

        /**
         * Fallback index for any layer; it ignores its argument and always returns -1.
         */
        public static int defaultIndex(MapLayer layer) {
            return -1;
        }
    }
}
