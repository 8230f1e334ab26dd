/*
 * Declares four argument-free getters, each returning a different type.
 */
package app.auth2;

public interface RegistryProvider {
    ZeroPort getAgreements();

    AgreementsUseCase getTasks();

    AgreementUseCase getSettings();

    ThreeBinding getHistory();
}
