package model;

/**
 * The server's answer to a device report.
 */
public final class DeviceReportResult {
    public int code;
    public String msg;
}
