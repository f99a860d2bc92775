package app.report;

/**
 * Receives the outcome of a settings fetch; ReportController is the SDK's one.
 */
public interface ReportListener {
}
