package app.zaldetro.ui;

import java.time.OffsetDateTime;

import app.marks3.GeoLocation;
import eu.eldenia.features.marks.presentation.edit.Album;

/**
 * Read-only view of a mark being edited: form state, description, time and location.
 */
public interface MarkEditInput {

    Album getFormState();

    String getDescription();
    OffsetDateTime getDateTime();
    GeoLocation getLocation();

}
