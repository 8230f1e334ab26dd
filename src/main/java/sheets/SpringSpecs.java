package sheets;

import androidx.compose.animation.core.SpringSpec;

public final class SpringSpecs {
    public static final SpringSpecs INSTANCE = new SpringSpecs();
    /**
     * Mask 7 marks the first three arguments as defaulted, so the zeros and null are ignored.
     */
    public static final SpringSpec defaultSpring = new SpringSpec(0.0f, 0.0f, null, 7, null);

    public final SpringSpec getDefaultSpring() {
        return defaultSpring;
    }
}
