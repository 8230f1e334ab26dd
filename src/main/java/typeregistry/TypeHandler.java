/*
 * Contract with a key getter, a register call taking a value and a target, and a resolve call
 * taking a function.
 */
package typeregistry;

public interface TypeHandler {
    vo.a_2 getKey();

    void register(Object value, co.a_2 target);

    Object resolve(kotlin.jvm.functions.Function1 block);
}
