package sheets;

import androidx.compose.animation.core.SpringSpec;

public final class SpringSpecs {
    public static final SpringSpecs INSTANCE = new SpringSpecs();
    /**
     * The spring's defaults: no bounce (damping ratio 1), medium stiffness (1500), no threshold.
     */
    public static final SpringSpec defaultSpring = new SpringSpec(1.0f, 1500.0f, null);

    public final SpringSpec getDefaultSpring() {
        return defaultSpring;
    }
}
