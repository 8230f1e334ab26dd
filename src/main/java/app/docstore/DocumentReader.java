package app.docstore;

import com.couchbase.lite.Document;

import kotlin.jvm.functions.Function1;

import java.util.List;

public interface DocumentReader {

  Document read(String id);

  /**
   * The documents of a view; queryDocuments keeps those that the predicate accepts.
   */
  List<Document> listDocuments(String view);

  List<Document> queryDocuments(String view,Function1<Document, Boolean> queryDeclaration);
}
