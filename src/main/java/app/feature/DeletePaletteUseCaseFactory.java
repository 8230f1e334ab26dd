package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Builds a new DeletePaletteUseCase around the palette repository each time get is called, using
 * whatever the provider returns at that moment.
 */
public final class DeletePaletteUseCaseFactory implements w7.d_2<DeletePaletteUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public DeletePaletteUseCaseFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static DeletePaletteUseCaseFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new DeletePaletteUseCaseFactory(provider);
    }

    public static DeletePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new DeletePaletteUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public DeletePaletteUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
