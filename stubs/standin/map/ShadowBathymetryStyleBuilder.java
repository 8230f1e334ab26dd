package standin.map;

import com.lanreren.deeper.bathymetry.StyleBuilder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the bathymetry library's native CartoCSS compiler behind
 * com.lanreren.deeper.bathymetry.StyleBuilder, which can't run here: the map styles' sheets that
 * it builds are empty (no layer is drawn here to read them).
 */
@Implements(StyleBuilder.class)
public class ShadowBathymetryStyleBuilder {
    @Implementation protected String nativeBuild(long handle) { return ""; }
    @Implementation protected String nativeBuildStylesForZoomLevels(long handle) { return ""; }
}
