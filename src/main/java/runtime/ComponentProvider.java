/*
 * Interface whose create builds an r0_2 from a Context. The nested Holder exposes one shared
 * DefaultComponentProvider, also reachable through the defaultHolder constant.
 */
package runtime;

import android.content.Context;

import bt.r0_2;

public interface ComponentProvider {
    final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final ComponentProvider DEFAULT = new DefaultComponentProvider();

        public final ComponentProvider getDefault() {
            return DEFAULT;
        }
    }

    Holder defaultHolder = Holder.INSTANCE;

    r0_2 create(Context context);
}
