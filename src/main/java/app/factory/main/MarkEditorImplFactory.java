/*
 * Dagger factory for MarkEditorImpl. It keeps one MarkNotificationBuilder provider, and on each
 * get() it fetches a builder and constructs a new editor around it through the static newInstance.
 * Code that already holds a builder can call newInstance directly.
 */
package app.factory.main;

import javax.inject.Provider;
import dagger.internal.Factory;
import marks.notification.MarkNotificationBuilder;

public final class MarkEditorImplFactory implements Factory<MarkEditorImpl> {
    public final Provider<MarkNotificationBuilder> notificationBuilderSource;

    public MarkEditorImplFactory(Provider<MarkNotificationBuilder> provider) {
        this.notificationBuilderSource = provider;
    }

    public static MarkEditorImplFactory create(Provider<MarkNotificationBuilder> provider) {
        return new MarkEditorImplFactory(provider);
    }

    public static MarkEditorImpl newInstance(MarkNotificationBuilder markNotificationBuilder) {
        return new MarkEditorImpl(markNotificationBuilder);
    }

    @Override
    public MarkEditorImpl get() {
        return newInstance(this.notificationBuilderSource.get());
    }
}
