/*
 * Looks up the depth at a coordinate by asking the bathymetry repository, which returns either an
 * error or a point. A point yields its depth, and an error yields NaN instead of an exception.
 */
package eu.eldenia.app.feature.map.provider;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import arrow.core.Either;

import eu.eldenia.features.bathymetry.domain.model.BathymetryPoint;
import eu.eldenia.features.bathymetry.domain.repository.BathymetryRepository;
import eu.eldenia.features.bathymetry.error.BathymetryError;

public final class BottomSketchDepthProviderImpl implements BottomSketchDepthProvider {
   private final BathymetryRepository bathymetryRepository;

   @Override
   public double getDepth(double latitude, double longitude) {
      Either<BathymetryError, BathymetryPoint> result = this.bathymetryRepository.getBathymetry(latitude, longitude);
      double depth;
      // Right holds the point found and Left holds the error; any other subtype throws
      // NoWhenBranchMatchedException.
      if (result instanceof Either.Right) {
         BathymetryPoint point = (BathymetryPoint)((Either.Right)result).f();
         depth = point.getDepth();
      } else {
         if (!(result instanceof Either.Left)) {
            throw new NoWhenBranchMatchedException();
         }

         BathymetryError error = (BathymetryError)((Either.Left)result).f();
         // no depth is known for this position
         depth = Double.NaN;
      }

      // Callers must test the result with Double.isNaN, because NaN == NaN is false.
      return depth;
   }

   public BottomSketchDepthProviderImpl(BathymetryRepository bathymetryRepository) {
      Intrinsics.d(bathymetryRepository, "bathymetryRepository");
      this.bathymetryRepository = bathymetryRepository;
   }
}
