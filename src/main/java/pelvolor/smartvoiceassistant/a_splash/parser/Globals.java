package pelvolor.smartvoiceassistant.a_splash.parser;

/**
 * App-wide flags.
 */
public class Globals {

    // Set when the user leaves the home screen with back.
    public static boolean fromMain;
}
