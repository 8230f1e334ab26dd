package app.color;

import kotlinx.coroutines.flow.StateFlow;

/**
 * getColorSchemeFlow is a StateFlow, so collectors always get a current value.
 */
public interface PersonalColorSchemeSource {

  String getPersonalColorSchemeId_p6VnpNk();

  void setPersonalColorSchemeId_bySilTk(String id);

  StateFlow getColorSchemeFlow();
}
