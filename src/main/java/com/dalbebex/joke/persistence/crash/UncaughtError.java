/*
 * Holds one captured crash record: when and on which thread it happened, its stack trace and
 * message, and the app version, device and brand. UncaughtErrorDaoImpl writes each field to the
 * UncaughtError column of the same name through the getters, and rebuilds records from rows
 * through the setters.
 */
package com.dalbebex.joke.persistence.crash;

public class UncaughtError {
    /**
     * Zero means unassigned: the insert binds it through nullif(?, 0), so an id of 0 reaches the
     * database as NULL.
     */
    private int id;

    /**
     * Stored and read back as a SQL integer; the unit is whatever the caller sets.
     */
    private long timeStamp;
    private String threadName;
    private String stackTrace;
    private String errorMessage;
    private String appVersion;

    private String device;
    private String brand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }


    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDevice() {
        return device;
    }

    public String getBrand() {
        return brand;
    }

    @Override
    public String toString() {
        // Includes the full stack trace, so the result can be long; null fields print as "null".
        return "UncaughtError{" +
                "id=" + id +
                ", timeStamp=" + timeStamp +
                ", threadName='" + threadName + '\'' +
                ", stackTrace='" + stackTrace + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", device='" + device + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }
}
