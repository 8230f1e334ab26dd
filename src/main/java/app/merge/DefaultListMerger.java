package app.merge;

import eu.eldenia.features.authentication.data.model.AgreementModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the stored agreements (first list) with those just fetched (second list): the fetched
 * list gives the entries and their order, but an entry that is stored as changed here and not yet
 * sent (isDirty) keeps its stored copy, and stored changed entries the fetch lacks are kept too.
 */
public final class DefaultListMerger implements ListMerger {

    @Override
    public List merge(List stored, List fetched) {
        Map<String, AgreementModel> dirty = new LinkedHashMap<>();
        for (Object item : stored) {
            AgreementModel local = (AgreementModel) item;
            if (local.isDirty()) {
                dirty.put(local.getCode(), local);
            }
        }
        List<AgreementModel> merged = new ArrayList<>();
        for (Object item : fetched) {
            AgreementModel remote = (AgreementModel) item;
            AgreementModel local = dirty.remove(remote.getCode());
            merged.add(local != null ? local : remote);
        }
        merged.addAll(dirty.values());
        return merged;
    }
}
