package app.error3;

import kotlinx.coroutines.channels.Channel;

import java.io.IOException;
import java.nio.file.Path;

import kotlin.coroutines.Continuation;

public interface TileLoader {
  /**
   * Returns a plain Object, so the result is untyped, and I/O failures surface as IOException.
   */
  Object load(String tileJson, Path outputDir, Channel halt, Continuation continuation) throws IOException;
}
