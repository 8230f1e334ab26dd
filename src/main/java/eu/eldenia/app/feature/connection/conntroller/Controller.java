/*
 * launch turns ControllerData into a Flow of responses, and stop ends the controller.
 */
package eu.eldenia.app.feature.connection.conntroller;

import kotlinx.coroutines.flow.Flow;

public interface Controller {
  Flow<CommunicationExchangeData.Response> launch(ControllerData data);

  void stop();
}
