package app.accesslog.ui;

import pt.fenbevio.paae.data.model.accesslog.AccessLog;

/**
 * Representation of an {@link AccessLog} that allows data binding from XML.
 */
public class AccessLogItem {

    /**
     * Holds the log exactly as given, with no copy and no null check.
     */
    public final AccessLog accessLog;

    public AccessLogItem(AccessLog accessLog) {
        this.accessLog = accessLog;
    }
}
