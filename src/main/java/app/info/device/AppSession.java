/*
 * Holds one static start-time value, zero until assigned; ApiConfig sends it as the appStartTime
 * header.
 */
package app.info.device;

public class AppSession {

    public static long appStartTime;

}
