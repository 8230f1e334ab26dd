package typeregistry;

import java.util.Set;

import po.t_2;
import po.v_2;

import app.util.y0_2;

public abstract class PrimaryTypes {
    public static final Set PRIMARY_TYPES;

    static {
        t_2[] types = new t_2[2];
        t_2.a_2 companion = t_2.b;
        types[0] = companion.b();
        types[1] = companion.c();
        // Built once during class initialization from the two companion entries.
        PRIMARY_TYPES = y0_2.k(types);
    }

    public static final Set getPrimaryTypes() {
        return PRIMARY_TYPES;
    }

    public static final boolean isSupported(v_2 $this$isSupported) {
        return isSupportedType($this$isSupported);
    }

    public static final boolean isSupportedType(v_2 $this$isSupportedType) {
        // Matching is by a0() code only. A value counts as supported when its code equals that of
        // one of the five listed entries.
        int code = $this$isSupportedType.a0();
        v_2.a_2 companion = v_2.c;
        return code == companion.r().a0() || code == companion.j().a0() || code == companion.R().a0() || code == companion.E().a0() || code == companion.N().a0();
    }
}
