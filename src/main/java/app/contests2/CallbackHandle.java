package app.contests2;

import app.async.SuspendInvocable;

public interface CallbackHandle extends SuspendInvocable {

  @Override
  Object invoke(vp.d_2 continuation);
}
