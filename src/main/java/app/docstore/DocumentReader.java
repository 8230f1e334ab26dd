package app.docstore;

import com.couchbase.lite.Document;

import kotlin.jvm.functions.Function1;

import java.util.List;

public interface DocumentReader {

  Document read(String s);

  /**
   * The documents of a view; queryDocuments keeps those that the predicate accepts.
   */
  List<Document> listDocuments(String s);

  List<Document> queryDocuments(String s,Function1<Document, Boolean> queryDeclaration);
}
