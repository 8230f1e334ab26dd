package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Builds a new GetColorPaletteUseCase over the palette repository on each get call, reading the
 * provider every time.
 */
public final class GetColorPaletteUseCaseFactory implements w7.d_2<GetColorPaletteUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public GetColorPaletteUseCaseFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetColorPaletteUseCaseFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new GetColorPaletteUseCaseFactory(provider);
    }

    public static GetColorPaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetColorPaletteUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public GetColorPaletteUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
