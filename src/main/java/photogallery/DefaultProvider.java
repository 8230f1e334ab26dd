/*
 * FileUploadService implementation with no members, shared through INSTANCE.
 */
package photogallery;

public final class DefaultProvider implements FileUploadService {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
