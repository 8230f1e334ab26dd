package app.async

/**
 * A suspending call that takes one argument; the continuation receives the result.
 *
 * @param Input the argument type
 * @param Output the result type
 */
interface ContinuationInvocable<Input, Output> {
  /**
   * Input and Output are fixed per implementation, so one interface serves any argument and result
   * type.
   */
  suspend operator fun invoke(data: Input): Output
}
