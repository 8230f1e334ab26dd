package app.location2;

import java.io.File;

import kotlin.coroutines.Continuation;

/**
 * The result may arrive through the Continuation or directly as the return value.
 */
public interface FileTransfer {
    Object downloadFile(String str, File file, long j, Continuation continuation);

    Object extractArchive(String str, File file, Continuation continuation);

    Object uploadFile(String str, File file, Continuation continuation);
}
