package app.docstore;

import com.couchbase.lite.Document;

import kotlin.jvm.functions.Function1;

import java.util.List;

public interface DocumentReader {

  Document read(String s);

  /**
   * Both list methods return raw Lists, so callers must cast each element themselves.
   */
  List listDocuments(String s);

  List queryDocuments(String s,Function1 queryDeclaration);
}
