package app.color;

import kotlinx.coroutines.flow.StateFlow;

/**
 * getColorSchemeFlow is a StateFlow, so readers always see a current value.
 */
public interface GlobalColorSchemeSource {

  String getGlobalColorSchemeId_p6VnpNk();

  void setGlobalColorSchemeId_bySilTk(String id);

  StateFlow getColorSchemeFlow();
}
