package app.map;

import com.rallevia.layers.Layer;

import app.map3.LayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MapLayer {

    void clear();

    void refresh();

    Layer getLayer();

    String getTag();

    int getIndex();

    void setCallback(Function1<Object, Unit> callback);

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
