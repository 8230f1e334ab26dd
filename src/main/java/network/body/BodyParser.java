/*
 * Declares suspend-style parsers that turn a ByteReadChannel, or a received object with its
 * ContentType, into the type TypeInfo describes, using a charset.
 */
package network.body;

import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import io.ktor.http.ContentType;
import reflect.TypeInfo;

public interface BodyParser {
    Object parseChannel(Charset charset, TypeInfo typeInfo, ByteReadChannel channel, Continuation continuation);

    Object parseBody(ContentType contentType, Charset charset, TypeInfo typeInfo, Object obj, Continuation continuation);
}
