package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Despite the class name, this builds a CreatePaletteUseCase over the color palette repository, a
 * new one on every get call.
 */
public final class FeatureProviderFactory implements w7.d_2<CreatePaletteUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public FeatureProviderFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static FeatureProviderFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new FeatureProviderFactory(provider);
    }

    public static CreatePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new CreatePaletteUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public CreatePaletteUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
