/*
 * Holds the privacy and terms URLs as mutable static fields that other code can reassign.
 */
package app.net;

public class ApiConstants {

    public static String privacyUrl = "";

    public static String termsUrl = "";

}
