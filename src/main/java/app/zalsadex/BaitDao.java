/*
 * Declares four suspend queries for TranslatedBait data in a given language: top-level baits, all
 * baits, the children of one parent, and a single bait looked up by code. The lookup by code
 * resumes with one value instead of a list.
 */
package app.zalsadex;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BaitDao {

    Object getRootBaits(String language, Continuation<? super List<TranslatedBait>> continuation) throws Exception;

    Object getBaitsByLanguage(String language,Continuation<? super List<TranslatedBait>> continuation) throws Exception;

    Object getChildBaits(int parentId, String language, Continuation<? super List<TranslatedBait>> continuation) throws Exception;

    Object getBaitByCode(String code, String language, Continuation<? super TranslatedBait> continuation) throws Exception;
}
