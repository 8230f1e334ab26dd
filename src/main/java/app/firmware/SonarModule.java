/*
 * Stateless Dagger factory for EmptyFirmwareSource, shared through one holder-held instance; get()
 * returns a fresh source on each call.
 */
package app.firmware;

import dagger.internal.Factory;

public final class SonarModule implements Factory {
   public static SonarModule getInstance() {
      return SonarModule.InstanceHolder.getInstance();
   }

   public static EmptyFirmwareSource provideDataSource() {
      return new EmptyFirmwareSource();
   }

   @Override
   public EmptyFirmwareSource get() {
      return provideDataSource();
   }

   /**
    * The holder's static field is created when this nested class is first initialized, which
    * happens on the first getInstance() call.
    */
   public abstract static class InstanceHolder {
      public static final SonarModule INSTANCE = new SonarModule();

      public static SonarModule getInstance() {
         return INSTANCE;
      }
   }
}
