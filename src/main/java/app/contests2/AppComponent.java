package app.contests2;

import app.async.ContinuationInvocable;

/**
 * Submits several marks to contests at once: the contest interactors' submitMarks, which
 * ComponentProvider wires between ContestMarkUseCase (one mark) and WithdrawMarkFromContest.
 */
public interface AppComponent extends ContinuationInvocable {}
