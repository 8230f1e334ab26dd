package app.firmware;

import app.boat.BoatFirmwareCPUId;
import device.DeeperModel;

public interface SonarInfoSource {
   byte[] getFileBytes(DeeperModel model, int cpuId);

   Firmware getInfo(DeeperModel model, int cpuId);

   // Default-argument helpers: bit 2 of the mask means the CPU id was left out
   abstract class DefaultImpls {
      /**
       * The model has no default, since only the cpuId bit is checked, so callers must always pass
       * a model.
       */
      public static byte[] getFileBytes$default(SonarInfoSource source, DeeperModel model, int cpuId, int mask, Object marker) {
         // A non-null marker means a super call, which is rejected.
         if (marker == null) {
            if ((mask & 2) != 0) {
               // An omitted cpuId falls back to BoatFirmwareCPUId's getFour value.
               cpuId = BoatFirmwareCPUId.Companion.getFour();
            }

            return source.getFileBytes(model, cpuId);
         } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFileBytes-tK2nuWM");
         }
      }

      public static Firmware getInfo$default(SonarInfoSource source, DeeperModel model, int cpuId, int mask, Object marker) {
         if (marker == null) {
            // Same fallback as getFileBytes, so the two lookups default to the same CPU.
            if ((mask & 2) != 0) {
               cpuId = BoatFirmwareCPUId.Companion.getFour();
            }

            return source.getInfo(model, cpuId);
         } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInfo-tK2nuWM");
         }
      }
   }
}
