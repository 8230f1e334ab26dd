/*
 * Declares an empty type whose one shared implementation is held in INSTANCE.
 */
package app.report.wiring;

public interface ReportWiring {
  final class ReportWiringImpl implements ReportWiring {
    public static final ReportWiring.ReportWiringImpl INSTANCE = new ReportWiring.ReportWiringImpl();
  }
}
