package app.net;

public class ApiConstants {

    /**
     * Mutable statics; readers see whatever value was last assigned.
     */
    public static String baseUrl = "";

    public static String cdnUrl = "";

}
