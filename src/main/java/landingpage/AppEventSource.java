/*
 * Tags where an event came from. Every source is a stateless singleton reached through INSTANCE,
 * and since none overrides equals, each matches only by identity.
 */
package landingpage;

public interface AppEventSource {
    /**
     * Types nested in an interface are implicitly public and static, so each is usable without an
     * outer instance.
     */
    final class SourceHome implements AppEventSource {

        public static final SourceHome INSTANCE = new SourceHome();
    }

    final class SourceSettings implements AppEventSource {

        public static final SourceSettings INSTANCE = new SourceSettings();
    }

    final class SourceDeepLink implements AppEventSource {

        public static final SourceDeepLink INSTANCE = new SourceDeepLink();
    }

    final class SourcePush implements AppEventSource {

        public static final SourcePush INSTANCE = new SourcePush();
    }

    final class SourceUnknown implements AppEventSource {

        public static final SourceUnknown INSTANCE = new SourceUnknown();
    }
}
