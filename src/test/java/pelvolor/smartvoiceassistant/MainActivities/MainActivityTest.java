/*
 * Robolectric tests that launch the app's home screen and drive each voice card from click to
 * result. Most tests go through speak: it clicks a card, takes the speech-recognizer prompt the
 * card opened, answers it with a phrase and returns whatever activity the answer started. The fake
 * geocoder and contacts provider defined at the end supply the places and people those answers are
 * matched against. Ad behaviour is checked through the posted load callbacks, so several tests
 * idle the main looper before asserting.
 */
package pelvolor.smartvoiceassistant.MainActivities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import pelvolor.smartvoiceassistant.R;
import pelvolor.smartvoiceassistant.Start;
import pelvolor.smartvoiceassistant.a_splash.parser.Globals;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The geocoder shadow is installed for every test in the class, so any geocoding during a test
 * answers only from GeocoderShadow.places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.GeocoderShadow.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensFromTheLauncherWithEveryCard() throws Exception {
        // launchApp starts whatever activity the manifest's launcher entry names, so this also
        // checks that the home screen is that entry.
        Activity activity = Start.launchApp();

        assertTrue(activity instanceof MainActivity);
        // Each id must be present in the inflated layout; a card dropped from the layout fails
        // here before any behaviour test reaches it.
        for (int id : new int[]{R.id.c_navigate, R.id.c_contacts, R.id.c_apps, R.id.c_search,
                R.id.c_weather, R.id.c_news, R.id.places, R.id.c_wiki, R.id.c_youtube,
                R.id.c_amazon, R.id.c_playstore, R.id.ic_back, R.id.rateus}) {
            assertNotNull(activity.findViewById(id));
        }
        assertNotNull(activity.findViewById(R.id.native_ad_container));
    }

    @Test
    public void navigateAsksForLocationAndOpensTheRouteToTheSpokenPlace() throws Exception {
        // Stored lowercase because GeocoderShadow lowercases the spoken name before the lookup.
        GeocoderShadow.places.put("chennai", address(13.08, 80.27));
        Activity activity = Start.launchApp();

        // Location permission is not granted, so the click must both ask with request code 1 and
        // still open the prompt.
        assertAskedForPermission(activity, R.id.c_navigate, 1,
                Manifest.permission.ACCESS_FINE_LOCATION, "Please Tell The Name of the Place");

        // With no location fix received, the test expects the route to start at 0.0,0.0; the
        // destination comes from the geocoded Chennai entry.
        assertEquals("http://maps.google.com/maps?saddr=0.0,0.0&daddr=13.08,80.27",
                speak(activity, R.id.c_navigate, "Chennai").getDataString());
        // Nowhere is not in places, so the geocoder returns an empty list and nothing is started;
        // only a toast is shown.
        assertNull(speak(activity, R.id.c_navigate, "Nowhere"));
        assertEquals("Please give a valid address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationUpdatesBecomeTheStartOfTheRoute() throws Exception {
        // Granted before launch, so updates can be requested as soon as the screen connects,
        // without the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        // FusedLocationProviderApi hands balanced-power requests to the network provider, so it is
        // enabled here for the fix below to be delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GeocoderShadow.places.put("chennai", address(13.08, 80.27));
        Activity activity = Start.launchApp();

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        shadowOf(manager).simulateLocation(fix);
        // The fix reaches the listener through the main looper, so the looper must run before the
        // route is built from it.
        ShadowLooper.idleMainLooper();

        assertEquals("http://maps.google.com/maps?saddr=12.97,77.59&daddr=13.08,80.27",
                speak(activity, R.id.c_navigate, "Chennai").getDataString());
    }

    @Test
    public void locationGrantedAfterConnectingGivesUpdatesUntilTheScreenCloses() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Built directly rather than through launchApp so the controller stays available to drive
        // pause, stop and destroy later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Without the permission, connecting must not register any location listener.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Simulates the user granting the dialog after the screen is already up; code 1 matches
        // the request made by the navigate card.
        screen.get().onRequestPermissionsResult(1,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());

        // Destroying the screen must remove the listener;
        // FusedLocationProviderApi.removeLocationUpdates unregisters it from the LocationManager.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void contactsOpensTheSpokenContact() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity activity = Start.launchApp();

        // Bob prefix-matches Bob Jones, contact id 2, whose phone number is 555-0102 in
        // ContactsProvider.
        Intent opened = speak(activity, R.id.c_contacts, "Bob");

        assertEquals("Name: Bob Jones Contact Number :555-0102", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The contact URI ends in the id from the matched row, 2.
        assertEquals("content://com.android.contacts/contacts/2", opened.getDataString());
    }

    @Test
    public void contactsWithoutPermissionMatchOrPhone() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Activity activity = Start.launchApp();

        // Without READ_CONTACTS, the click asks with request code 2 and still opens the prompt.
        assertAskedForPermission(activity, R.id.c_contacts, 2,
                Manifest.permission.READ_CONTACTS, "Please Tell The Name of the Contact");
        assertNull(speak(activity, R.id.c_contacts, "Bob"));
        assertEquals("Contacts permission not granted", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Carol matches no name in ContactsProvider, so the filter query returns an empty cursor.
        assertNull(speak(activity, R.id.c_contacts, "Carol"));
        assertEquals("No Contact Found", ShadowToast.getTextOfLatestToast());
        // Dan matches Dan Brown, but the phone query returns no rows because his number is null.
        assertNull(speak(activity, R.id.c_contacts, "Dan"));
        assertEquals("No Contact Found1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appsLaunchesEveryAppWithTheSpokenLabelOrSearchesTheStore() throws Exception {
        Set<ComponentName> launchers = new HashSet<>();
        for (String name : new String[]{"com.example.calc", "com.example.calc2"}) {
            // Two packages share the label Calculator, so one spoken word should launch both.
            launchers.add(install(name, "Calculator"));
        }
        install("com.example.notes", "Notes");
        Activity activity = Start.launchApp();

        Set<ComponentName> launched = new HashSet<>();
        // The two launches may come in either order, so they are gathered into a set before
        // comparing.
        launched.add(speak(activity, R.id.c_apps, "calculator").getComponent());
        launched.add(shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals(launchers, launched);
        // Exactly two launches are expected; a third started activity would be returned here.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No installed app is labelled Abacus, so the test expects a store search for the spoken
        // phrase instead.
        assertEquals("https://play.google.com/store/search?q=Abacus",
                speak(activity, R.id.c_apps, "Abacus").getDataString());
        assertEquals("No Application Found, Searching App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchCardsAndRateUsOpenTheirPages() throws Exception {
        Activity activity = Start.launchApp();
        Object[][] cases = {
                {R.id.c_search, "https://www.google.com/search?q=cats"},
                {R.id.c_weather, "https://www.google.com/search?q=weather cats"},
                {R.id.c_news, "https://www.google.com/search?q=cats news"},
                {R.id.places, "https://www.google.com/maps/search/cats/"},
                {R.id.wiki, "https://en.wikipedia.org/wiki/cats"},
                {R.id.c_youtube, "https://m.youtube.com/results?search_query=cats"},
                {R.id.c_amazon, "https://www.amazon.com/s/ref=nb_sb_noss?url=search-alias%3Daps"
                        + "&field-keywords=cats"},
                {R.id.c_playstore, "https://play.google.com/store/search?q=cats"},
        };
        for (Object[] c : cases) {
            Intent opened = speak(activity, (Integer) c[0], "cats");
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(c[1], opened.getDataString());
        }

        activity.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=pelvolor.smartvoiceassistant",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backFinishesAndShowsTheLoadedExitAdThenLoadsAnother() throws Exception {
        // A static flag keeps its value between tests in the same run, so it is reset first to
        // prove that this click is what sets it.
        Globals.fromMain = false;
        Activity activity = Start.launchApp();

        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Globals.fromMain);
        // The ad-load answers are posted to the main thread, so the looper must run before the log
        // holds the full sequence.
        ShadowLooper.idleMainLooper();

        // The test expects a load, then the display of the already loaded exit ad, then a second
        // load after it.
        assertEquals(Arrays.asList("Loading: ", "Display", "Loading: "), adLog());
    }

    @Test
    public void openingInterstitialShowsAsSoonAsItLoads() throws Exception {
        Activity activity = Start.launchApp();

        // Read by field name through reflection, so renaming either field in MainActivity breaks
        // this test.
        InterstitialAd opening = ReflectionHelpers.getField(activity, "interstitialAd2");
        InterstitialAd exit = ReflectionHelpers.getField(activity, "interstitialAd");
        // Both were loaded alike; only the opening one was shown, which used it up.
        assertTrue(exit.isAdLoaded());
        // InterstitialAd.show clears the loaded flag, so a false flag here shows that the opening
        // ad was displayed once its load arrived.
        assertFalse(opening.isAdLoaded());
    }

    @Test
    public void nativeAdFillsItsContainerOnLoad() throws Exception {
        Activity activity = Start.launchApp();

        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        // NativeAd's onAdLoaded is posted, so launchApp returning with the container filled shows
        // that the load answer has already run.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        ViewGroup choices = container.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdChoicesView);
        // NativeAd.hasCallToAction returns false, so the button is expected to stay invisible.
        assertEquals(View.INVISIBLE,
                container.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void withoutARecognizerTheDeviceIsNotSupported() throws Exception {
        // With activity checking on, startActivity throws when nothing resolves the intent, and no
        // recognizer is installed, so the prompt cannot open.
        shadowOf(app).checkActivities(true);
        Activity activity = Start.launchApp();

        activity.findViewById(R.id.c_search).performClick();

        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelledOrEmptySpeechOpensNothing() throws Exception {
        Activity activity = Start.launchApp();

        Intent prompt = prompt(activity, R.id.c_search);
        // A cancelled result is ignored even though it carries a valid phrase.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_CANCELED, answer("cats"));
        // An OK result with no data must not crash and must open nothing.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Clicks a card and returns the recognizer prompt that it opened. */
    private static Intent prompt(Activity activity, int id) {
        // A card without its permission may also open a permission dialog, which is why only the
        // last started activity is taken below.
        activity.findViewById(id).performClick();
        // The prompt is the last activity started; a permission dialog may have opened before it.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        // Clears anything left in the queue so later reads see only what the spoken answer starts.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, prompt.getAction());
        return prompt;
    }

    /** Clicks a card that needs a permission and checks that it is asked for, prompt or not. */
    private static void assertAskedForPermission(Activity activity, int id, int requestCode,
                                                 String permission, String promptText) {
        Intent prompt = prompt(activity, id);
        // Only the last request is read, so a card that asked twice would show just its second
        // request.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(promptText, prompt.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
    }

    /** Clicks a card, answers its prompt with the phrase and returns what opened, if anything. */
    private static Intent speak(Activity activity, int id, String phrase) {
        // receiveResult delivers to onActivityResult under the request code that the prompt was
        // started with, so the answer reaches the card that was clicked.
        shadowOf(activity).receiveResult(prompt(activity, id), Activity.RESULT_OK, answer(phrase));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent answer(String phrase) {
        // Two candidates are given; the expected results in these tests all come from the first,
        // so the second must be ignored.
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(phrase, "something else")));
    }

    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        // MainActivity's ad callbacks log under this tag, and the tests compare only the messages,
        // in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fb_Error_msg")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static Address address(double latitude, double longitude) {
        // Only latitude and longitude are set, since those are the two values the expected route
        // URLs contain.
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** Puts an app with a launcher activity on the device and returns that activity. */
    private ComponentName install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the label the package manager reports, so it is what a spoken app
        // name is matched against.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // A MAIN and LAUNCHER filter makes the component show up when launcher activities are
        // queried, the way an installed app would.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    /** The device's geocoder, answering from the places that a test gives it. */
    @Implements(Geocoder.class)
    public static class GeocoderShadow {

        /**
         * Static and never cleared, so a place added by one test is still there in later tests;
         * keys must be lowercase.
         */
        static final Map<String, Address> places = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Lowercased with a fixed locale so the lookup does not depend on the device's
            // language, e.g. Chennai becomes chennai.
            Address address = places.get(name.toLowerCase(Locale.US));
            return address == null ? Collections.<Address>emptyList()
                    : Collections.singletonList(address);
        }
    }

    /** The phone's contacts: two people with a phone number and one without. */
    public static class ContactsProvider extends ContentProvider {

        /**
         * Each row holds an id, a display name and a phone number; a null number means the phone
         * query finds no rows for that contact.
         */
        private static final String[][] PEOPLE = {
                {"1", "Alice Smith", "555-0101"}, {"2", "Bob Jones", "555-0102"},
                {"3", "Dan Brown", null}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String sortOrder) {
            // A filter URI is a name search; any other URI is treated as a phone query for one
            // contact id.
            if (uri.getPathSegments().contains("filter")) {
                // The last path segment is the spoken name; Bob becomes bob and prefix-matches Bob
                // Jones only.
                String name = uri.getLastPathSegment().toLowerCase(Locale.US);
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME});
                for (String[] person : PEOPLE) {
                    if (person[1].toLowerCase(Locale.US).startsWith(name)) {
                        // The lookup key is made from the id, e.g. key2 for Bob, so each row gets
                        // a distinct key.
                        contacts.addRow(new Object[]{person[0], "key" + person[0], person[1]});
                    }
                }
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] person : PEOPLE) {
                // The contact id is expected as the first selection argument; a query without
                // arguments would fail here.
                if (person[0].equals(args[0]) && person[2] != null) {
                    phones.addRow(new Object[]{person[2]});
                }
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
