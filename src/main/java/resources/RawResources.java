package resources;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class RawResources {
    public static final int satelliteAnimation = R.raw.satellite_animation;
}
