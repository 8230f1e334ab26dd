/* Stand-in for Iterable's SDK configuration (see IterableApi): it keeps what the builder is given. */
package com.iterable.iterableapi;

/**
 * Copies each builder setting into the matching public final field when build() runs; any setting
 * never set keeps Java's default of 0, null or false, except allowedProtocols, which starts as an
 * empty array.
 */
public final class IterableConfig {
    public final int logLevel;
    public final IterableInAppHandler inAppHandler;
    public final IterableAuthHandler authHandler;
    public final boolean t;
    public final String[] allowedProtocols;
    public final boolean y;
    public final String pushIntegrationName;
    public final IterableUrlHandler urlHandler;

    private IterableConfig(Builder builder) {
        logLevel = builder.logLevel;
        inAppHandler = builder.inAppHandler;
        authHandler = builder.authHandler;
        t = builder.t;
        allowedProtocols = builder.allowedProtocols;
        y = builder.y;
        pushIntegrationName = builder.pushIntegrationName;
        urlHandler = builder.urlHandler;
    }

    public static final class Builder {
        private int logLevel;
        private IterableInAppHandler inAppHandler;
        private IterableAuthHandler authHandler;
        private boolean t;
        private String[] allowedProtocols = new String[0];
        private boolean y;
        private String pushIntegrationName;
        private IterableUrlHandler urlHandler;

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setInAppHandler(IterableInAppHandler inAppHandler) {
            this.inAppHandler = inAppHandler;
            return this;
        }

        public Builder setAuthHandler(IterableAuthHandler authHandler) {
            this.authHandler = authHandler;
            return this;
        }

        public Builder t(boolean value) {
            this.t = value;
            return this;
        }

        public Builder setAllowedProtocols(String[] allowedProtocols) {
            this.allowedProtocols = allowedProtocols;
            return this;
        }

        public Builder y(boolean value) {
            this.y = value;
            return this;
        }

        public Builder setPushIntegrationName(String pushIntegrationName) {
            this.pushIntegrationName = pushIntegrationName;
            return this;
        }

        public Builder setUrlHandler(IterableUrlHandler urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
