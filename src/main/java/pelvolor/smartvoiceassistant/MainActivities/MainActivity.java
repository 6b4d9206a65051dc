/*
 * Runs a voice-command screen: each tile click stores a request code in flag and opens the
 * platform speech recognizer, and onActivityResult routes the first transcript to a handler with
 * the same code. Handlers open a web search, a map route, a contact card or an installed app
 * through ACTION_VIEW or launch intents. A GoogleApiClient, once connected, streams fused location
 * fixes into mLatitude and mLongitude, which getLocationFromAddress later uses as the route's
 * start. Alongside, the screen loads a native ad into a container and two interstitials: one shows
 * as soon as it loads, the other when the user leaves through onBackPressed.
 */
package pelvolor.smartvoiceassistant.MainActivities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import pelvolor.smartvoiceassistant.R;
import pelvolor.smartvoiceassistant.Utilities.PermissionUtils;
import pelvolor.smartvoiceassistant.a_splash.parser.Globals;

/**
 * Acts as its own location listener and Google API connection callback target, so the client built
 * in onCreate reports back to this instance.
 */
public class MainActivity extends AppCompatActivity implements LocationListener,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {


    /**
     * Latest fix written by onLocationChanged; both hold 0.0 until the first fix arrives, and
     * getLocationFromAddress reads them as the route start.
     */
    private double mLatitude, mLongitude;
    /**
     * Built and connected in onCreate, used for location updates in onConnected and
     * onRequestPermissionsResult, and disconnected in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Created only in onConnected, so the update request in onRequestPermissionsResult is guarded
     * by isConnected.
     */
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    /**
     * Request code for the fine-location permission; onRequestPermissionsResult acts on this code
     * alone.
     */
    private int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds one of 100 to 110; the same number is passed as the speech request code, so
     * onActivityResult's switch picks the handler for the tile that was clicked.
     */
    int flag; // to check which option is selected

    ImageView ic_back;
    /**
     * Tappable card wrappers; most tiles get their click listener on the card, while places and
     * wiki get it on the icon.
     */
    CardView c_navigate, c_contacts, c_apps, c_search, c_weather, c_news, c_wiki, c_youtube, c_amazon, c_playstore;
    ImageView rate;
    ImageView navigate, contacts, apps, search, weather, news, places, wiki, youtube, amazon, playstore;
    private String speechData;//To recive spoken data after converting to text
    /**
     * Shown when the user leaves the screen; reloaded after each dismissal.
     */
    private InterstitialAd interstitialAd;
    /**
     * Loaded when the screen opens and shown from its own onAdLoaded callback.
     */
    private InterstitialAd interstitialAd2;


    /**
     * The listener set in showNativeAd fills nativeAdContainer with an inflated adView once this
     * ad loads.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;


    // which option is selected according to that perform task

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the ad loads and the location client, then wires every tile to a code in flag
        // followed by a speech prompt.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        showFbFullAd();
        // Assigned before showNativeAd because its onAdLoaded callback writes into this container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        showNativeAd();

        // The listener must be attached before the first load so that a dismissal can trigger the
        // reload.
        initFBInterstitial(MainActivity.this);
        loadFBInterstitial();

        // Requests both the places and the location APIs; connection results come back to this
        // activity's callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Connection is asynchronous; location updates begin in onConnected, not here.
        mGoogleApiClient.connect();


        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the overridden onBackPressed, so the icon also finishes the
                // screen and tries the exit interstitial.
                onBackPressed();
            }
        });

        //getting Id of the Buttons
        navigate = findViewById(R.id.navigate);
        c_navigate = findViewById(R.id.c_navigate);

        //Navigate Button Implementation
        c_navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The permission request does not block: the speech prompt below opens whether or
                // not the user grants it, and updates start later in onRequestPermissionsResult
                // only on a grant.
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Permission to access the location is missing.
                    PermissionUtils.requestPermission(MainActivity.this, LOCATION_PERMISSION_REQUEST_CODE,
                            Manifest.permission.ACCESS_FINE_LOCATION, true);
                }

                // 100 makes promptSpeechInput ask for a place and later sends the transcript to
                // getLocationFromAddress.
                flag = 100;
                promptSpeechInput();

            }
        });

        //Contact Button Implementation
        contacts = findViewById(R.id.contacts);
        c_contacts = findViewById(R.id.c_contacts);
        c_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Uses request code 2, which onRequestPermissionsResult ignores; getContact
                    // checks the permission again itself before querying.
                    PermissionUtils.requestPermission(MainActivity.this, 2,
                            Manifest.permission.READ_CONTACTS, true);
                }

                // 101 routes the transcript to getContact.
                flag = 101;
                promptSpeechInput();

            }
        });


        //Apps Button Implementation
        apps = findViewById(R.id.apps);
        c_apps = findViewById(R.id.c_apps);
        c_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 102 routes the transcript to getApp.
                flag = 102;
                promptSpeechInput();

            }
        });

        //Google search Button Implementation
        search = findViewById(R.id.search);
        c_search = findViewById(R.id.c_search);
        c_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 103 routes to searchGoogle; 104 to 110 below map in the same way to weather,
                // news, places, wiki, YouTube, Amazon and Play Store searches.
                flag = 103;
                promptSpeechInput();

            }
        });

        //weather Button Implementation
        weather = findViewById(R.id.weather);
        c_weather = findViewById(R.id.c_weather);
        c_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 104;
                promptSpeechInput();

            }
        });


        //News Button Implementation
        news = findViewById(R.id.news);
        c_news = findViewById(R.id.c_news);
        c_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 105;
                promptSpeechInput();

            }
        });

        //Places Button Implementation
        places = findViewById(R.id.places);
        // The listener is on the icon view rather than a card, so only the icon area responds.
        places.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = 106;
                promptSpeechInput();

            }
        });

        //Wikipedia Button Implementation
        wiki = findViewById(R.id.wiki);
        c_wiki = findViewById(R.id.c_wiki);
        // As with places, only the icon is wired; c_wiki is looked up but given no listener.
        wiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 107;
                promptSpeechInput();
            }
        });

        //Youtube Button Implementation
        youtube = findViewById(R.id.youtube);
        c_youtube = findViewById(R.id.c_youtube);
        c_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 108;
                promptSpeechInput();

            }
        });

        //amazon Button Implementation
        amazon = findViewById(R.id.amazon);
        c_amazon = findViewById(R.id.c_amazon);
        c_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 109;
                promptSpeechInput();

            }
        });

        //Playstore Button Implementation
        playstore = findViewById(R.id.playstore);
        c_playstore = findViewById(R.id.c_playstore);
        c_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 110;
                promptSpeechInput();

            }
        });

        //Rate Us Button Implementation
        rate = findViewById(R.id.rateus);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's own store page through the market scheme, built from the running
                // package name.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));

            }
        });
    }

    //Getting input from speech using this methode
    private void promptSpeechInput() {
        // Builds a free-form recognizer intent in the device's default locale; only the prompt
        // text depends on flag.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());

        try {

            // Each branch launches with flag as the request code; a flag outside 100 to 110 adds
            // no prompt and launches nothing.
            if (flag == 100) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell The Name of the Place");
                startActivityForResult(intent, flag);
            } else if (flag == 101) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell The Name of the Contact");
                startActivityForResult(intent, flag);
            } else if (flag == 102) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell The Name of the APP");
                startActivityForResult(intent, flag);
            } else if (flag == 103) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell What do you want to Search");
                startActivityForResult(intent, flag);
            } else if (flag == 104) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell the name of the place You want to see weather off");
                startActivityForResult(intent, flag);
            } else if (flag == 105) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell the category of the News you want to see");
                startActivityForResult(intent, flag);
            } else if (flag == 106) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell the name of the facility you want to see");
                startActivityForResult(intent, flag);
            } else if (flag == 107) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell the name of the Item you want to search");
                startActivityForResult(intent, flag);
            } else if (flag == 108) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell the name of the Item you want to search");
                startActivityForResult(intent, flag);
            } else if (flag == 109) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell the name of the Item you want to search");
                startActivityForResult(intent, flag);
            } else if (flag == 110) {
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Please Tell the name of the Item you want to search");
                startActivityForResult(intent, flag);
            }

        } catch (ActivityNotFoundException a) {
            // Shown when no activity can handle ACTION_RECOGNIZE_SPEECH.
            Toast.makeText(getApplicationContext(),
                    "Device not supported",
                    Toast.LENGTH_SHORT).show();
        }

    }


    //Asks the user to confirm the recognized result by voice
    private void confirmSpeechInput() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Please Say Yes If Result is correct");

        try {
            startActivityForResult(intent, 101);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Device not supported",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the speech results; a code outside 100 to 110 falls through the switch with
        // no effect.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100: {
                // A cancelled recognizer or a missing intent leaves speechData unchanged and does
                // nothing.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // EXTRA_RESULTS is ordered by the recognizer's confidence, so index 0 is its
                    // best guess.
                    speechData = result.get(0);

                    // Geocodes the spoken place and opens a route from the last known fix.
                    getLocationFromAddress(speechData);
                }
                break;
            }

            case 101: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Looks up the spoken name among contacts and opens the match.
                    getContact(speechData);

                }
                break;
            }

            case 102: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Launches an installed app whose label equals the spoken text, or falls back
                    // to a store search.
                    getApp(speechData);

                }
                break;
            }

            case 103: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Plain web search with the whole transcript as the query.
                    searchGoogle(speechData);

                }
                break;
            }

            case 104: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Weather search built from the spoken place name.
                    searchWeather(speechData);

                }
                break;
            }

            case 105: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Web search with the word news appended to the spoken category.
                    searchNews(speechData);

                }
                break;
            }

            case 106: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Map search for the spoken facility type.
                    searchPlaces(speechData);

                }
                break;
            }

            case 107: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Opens the wiki article whose title is the transcript.
                    searchWiki(speechData);

                }
                break;
            }

            case 108: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // YouTube results page for the spoken text.
                    searchYoutube(speechData);

                }
                break;
            }

            case 109: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Product search for the spoken item.
                    searchAmazon(speechData);

                }
                break;
            }

            case 110: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result2 = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    speechData = result2.get(0);

                    // Store search for the spoken text; getApp also falls back here.
                    searchPlaystore(speechData);

                }
                break;
            }


        }
    }


    public void searchWeather(String query) {
        // Each search method hands a web URI to whatever app handles ACTION_VIEW, usually a
        // browser or the matching service's app.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // In this and the other searches, reserved characters in the speech are escaped; its
        // spaces stay as spoken.
        Uri webaddress = Uri.parse("https://www.google.com/search?q=weather " + Uri.encode(query, " "));

        // Example: "Paris" gives the query "weather Paris".
        intent.setData(webaddress);
        startActivity(intent);
    }


    public void searchPlaces(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The query becomes a path segment with a trailing slash, so "coffee shop" opens the maps
        // search path "coffee shop/".
        Uri webaddress = Uri.parse("https://www.google.com/maps/search/" + Uri.encode(query, " ") + "/");

        intent.setData(webaddress);
        startActivity(intent);
    }


    public void searchNews(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // " news" is appended after encoding, so "sports" becomes the query "sports news".
        Uri webaddress = Uri.parse("https://www.google.com/search?q=" + Uri.encode(query, " ") + " news");

        intent.setData(webaddress);
        startActivity(intent);
    }


    public void searchGoogle(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Example: "cats & dogs" is sent as q=cats %26 dogs, so the ampersand stays in the query
        // rather than starting a new parameter.
        Uri webaddress = Uri.parse("https://www.google.com/search?q=" + Uri.encode(query, " "));

        intent.setData(webaddress);
        startActivity(intent);
    }

    public void searchWiki(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The transcript is used as the article title as spoken, for example "Albert Einstein",
        // with its space kept.
        Uri webaddress = Uri.parse("https://en.wikipedia.org/wiki/" + Uri.encode(query, " "));

        intent.setData(webaddress);
        startActivity(intent);
    }

    public void searchAmazon(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The spoken text fills the field-keywords parameter; the rest of the address is a fixed
        // search path.
        Uri webaddress = Uri.parse("https://www.amazon.com/s/ref=nb_sb_noss?url=search-alias%3Daps&field-keywords=" + Uri.encode(query, " "));

        intent.setData(webaddress);
        startActivity(intent);
    }

    public void searchYoutube(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Mobile results page with the transcript as search_query.
        Uri webaddress = Uri.parse("https://m.youtube.com/results?search_query=" + Uri.encode(query, " "));

        intent.setData(webaddress);
        startActivity(intent);
    }

    public void searchPlaystore(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Store search with the transcript as q.
        Uri webaddress = Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(query, " "));

        intent.setData(webaddress);
        startActivity(intent);
    }


    //Using this methode to find a contact by name and open it
    public void getContact(String name) {
        // Without the contacts permission the queries below throw, so nothing is read.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(),
                    "Contacts permission not granted",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Resolves a spoken name in two queries: the name filter yields a contact id, then the
        // phone table yields a number for that id.
        Cursor phones = null;

        String phoneNumber = null;
        // CONTENT_FILTER_URI matches contacts whose names match the spoken text, so a partial name
        // such as "Ann" can match "Anna".
        Cursor c = getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, name),
                null, null, null, null);

        String id = null, LookUpKey = null, Display_Name = null;

        // Each row overwrites the previous one, so when several contacts match, the last row's id
        // and name are used.
        while (c.moveToNext()) {
            id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
            LookUpKey = c.getString(c
                    .getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
            Display_Name = c
                    .getString(c
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

        }

        c.close();
        // No row matched, so there is no id to look up numbers for.
        if (Display_Name == null) {
            Toast.makeText(getApplicationContext(),
                    "No Contact Found",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // Selects phone rows whose CONTACT_ID equals the id found above, passed as a selection
        // argument.
        phones = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{id}, null);
        // Like the name loop, keeps only the last number when the contact has several.
        while (phones.moveToNext()) {

            phoneNumber = phones
                    .getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

        }
        phones.close();

        // A contact is opened only if it has at least one phone number.
        if (phoneNumber != null) {


            Toast.makeText(getApplicationContext(),
                    "Name: " + Display_Name + " Contact Number :" + phoneNumber,
                    Toast.LENGTH_LONG).show();
            Intent i = new Intent(Intent.ACTION_VIEW);   //To popup
            // Builds the contact's content URI from its id, which the contacts viewer opens.
            Uri uri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
            i.setData(uri);
            startActivity(i);


        } else {
            // Reached when the name matched but the contact has no phone number.
            String message = "No Contact Found1";
            Toast.makeText(getApplicationContext(),
                    message,
                    Toast.LENGTH_LONG).show();
        }
    }

    //Using this methode to search and launch app
    @SuppressLint("WrongConstant")
    public void getApp(String appName) {
        // Scans every installed application's label and starts each whose label equals appName
        // ignoring case.
        boolean isfound = false;
        PackageManager pm = getPackageManager();
        // Returns all installed apps, including system ones without a launcher entry.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager
                .GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            String name = (String) ((packageInfo != null) ? pm
                    .getApplicationLabel(packageInfo) : "Unknown");
            // Whole-label match only: "maps" matches an app labelled "Maps", but "google maps"
            // does not.
            if (name.compareToIgnoreCase(appName) == 0) {
                // An app counts as found only once it is started; one with no launch intent
                // throws here and leaves the Play Store fallback below in place.
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(
                            packageInfo.packageName);
                    startActivity(intent);
                    isfound = true;
                } catch (Exception e) {
                }
            }
        }

        // No app was started, so the spoken name goes to a store search.
        if (!isfound) {
            String message = "No Application Found, Searching App";
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            searchPlaystore(appName);
        }
    }


    //Using this methode to show address on google map designated by speach
    public void getLocationFromAddress(String strAddress) {

        // Uses the device's default locale for lookups.
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        try {
            // Asks for up to five candidate addresses for the spoken text.
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                Toast.makeText(getApplicationContext(),
                        "Please give a valid address",
                        Toast.LENGTH_LONG).show();
                return;
            }
            // The first candidate is taken as the destination.
            Address location = address.get(0);
            dLat = location.getLatitude();
            dLng = location.getLongitude();
            // The route starts at the last fix stored by onLocationChanged and ends at the
            // geocoded point.
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?saddr=" +
                            mLatitude + "," + mLongitude + "&daddr=" + dLat + "," + dLng)));
        } catch (IOException e) {
            // A geocoder I/O failure opens no map; the user is told to try again.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "Could not look up the address, please try again",
                    Toast.LENGTH_LONG).show();
        }
    }

    // Latitude of the destination
    private double dLat;

    // Longitude of the destination
    private double dLng;

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for a fix every 2000 ms, and no faster, at balanced power accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(2000); //interval between updates
        mLocationRequest.setFastestInterval(2000); //fastest interval between updates
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY); //set the priority of request

        // requestLocationUpdates needs the location permission, so updates are requested here only
        // if it was already granted; onRequestPermissionsResult requests them once it is.
        if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this); //implement LocationListener
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts updates only if the location grant came through and the client is already
        // connected, since mLocationRequest exists only after onConnected.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the stored coordinates, which later serve as the route start.
        mLastLocation = location;
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }


    public void onBackPressed() {
        // finish() only schedules the close, so the interstitial can still be shown from this
        // activity while it exits; the Globals flag is set along the way.
        finish();
        Globals.fromMain = true;
        showFBInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates end with the screen, and the client is let go.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        // Runs after any updates were removed above.
        mGoogleApiClient.disconnect();
    }


    private void initFBInterstitial(Context mContext) {

        // Uses the same placement id as interstitialAd2 but a separate instance with its own
        // listener.
        interstitialAd = new InterstitialAd(this, mContext.getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("fb_Error_msg", "Display");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading on dismissal keeps a loaded ad ready for the next back press.
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fb_Error_msg", "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("fb_Error_msg", "Loading: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("fb_Error_msg", "Impression: ");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
    }


    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            // Skips the request when an ad is already loaded.
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    public void showFBInterstitial() {
        if (interstitialAd != null) {
            // Shows nothing when no ad has loaded yet; the exit goes on regardless.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }


    public void showNativeAd() {
        // The loaded ad's view is built in onAdLoaded, not here.
        nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {


            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.i("jj", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {


                // The container is made visible only once an ad arrives.
                nativeAdContainer.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);

                // Inflated with attachToRoot false so it can be added below after the container is
                // cleared.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);

                // Add the Ad view into the ad container.
                if (nativeAdContainer != null) {
                    // Clears any earlier ad so each load leaves one ad view in the container.
                    nativeAdContainer.removeAllViews();
                }
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView sponser = adView.findViewById(R.id.sponsored_label);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // The button is hidden when the ad carries no call to action, but its text is
                // still set.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                sponser.setText(nativeAd.getSponsoredTranslation());

                // Create a AdChoices icon and add it to the ad view.
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdChoices icon is built from the loaded ad and placed in its own container.
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Registers the ad's view with its media and icon; only the title and
                // call-to-action button are passed as clickable.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        Arrays.asList(nativeAdTitle, nativeAdCallToAction));


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }


    private void showFbFullAd() {
        // Separate from interstitialAd, this instance exists only to show once when the screen
        // opens.
        interstitialAd2 = new InterstitialAd(this, getString(R.string.fb_interstitial));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows itself the moment loading finishes, so it can appear over the screen
                // shortly after it opens.
                if (interstitialAd2 != null) {
                    if (interstitialAd2.isAdLoaded()) {
                        interstitialAd2.show();
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd2.setAdListener(listener);
        // Loads right away; nothing reloads it afterwards.
        interstitialAd2.loadAd();
    }
}
