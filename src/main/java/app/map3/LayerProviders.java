package app.map3;

import app.map.MapLayer;
import java.util.List;

public interface LayerProviders {
    /**
     * Returns a raw List, so the element type is unchecked at compile time and callers must cast
     * each entry.
     */
    List getLayers();

    MapLayer getLayer1();

    MapLayer getLayer2();

    MapLayer getLayer3();

    MapLayer getLayer4();

    MapLayer getLayer5();

    MapLayer getLayer6();

    MapLayer getLayer7();

    MapLayer getLayer8();

    MapLayer getLayer9();

    MapLayer getLayer10();

    MapLayer getLayer11();

    MapLayer getLayer12();

    MapLayer getLayer13();

    MapLayer getLayer14();

    MapLayer getLayer15();

    MapLayer getLayer16();

    MapLayer getLayer17();

    MapLayer getLayer18();

    MapLayer getLayer19();

    MapLayer getLayer20();

    MapLayer getLayer21();
}
