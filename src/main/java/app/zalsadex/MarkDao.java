package app.zalsadex;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The fishing techniques of the fishing database, in one language (English where a technique
 * has no translation); TechniqueDaoImpl reads them.
 */
public interface MarkDao {

    /** The top-level techniques (each its own parent). */
    Object getTechniques(String language, Continuation<? super List<TranslatedTechnique>> continuation);

    /** One technique by its id; null when there is none. */
    Object getTechnique(String id, String language, Continuation<? super TranslatedTechnique> continuation);

    /** The techniques under the top-level technique with the given id. */
    Object getTechniquesFrom(int parentId, String language, Continuation<? super List<TranslatedTechnique>> continuation);
}
