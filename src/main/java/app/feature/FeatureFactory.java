package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Builds a new UpdatePaletteUseCase over the palette repository on each get call, whatever the
 * generic class name suggests.
 */
public final class FeatureFactory implements w7.d_2<UpdatePaletteUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public FeatureFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static FeatureFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new FeatureFactory(provider);
    }

    public static UpdatePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new UpdatePaletteUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public UpdatePaletteUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
