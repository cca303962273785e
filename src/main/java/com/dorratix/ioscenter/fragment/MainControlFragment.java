/*
 * Runs the main settings screen. onCreateView inflates a data-bound layout and routes its clicks
 * to the inner MainHandleEvent. It restores the vibrate and service switches from StorageManager
 * and turns service-switch changes into start/bind or unbind/stop calls on the host activity.
 * Language and background dialogs write their choices to StorageManager; picking a language
 * updates the resource locale, recreates the activity and launches SplashActivity. The
 * blurred-screen background opens a confirm dialog and then a media-projection request, whose
 * result onActivityResult passes to Screenshotter with the display size. The host must be a
 * MainActivity, because many calls cast getActivity() to it.
 */
package com.dorratix.ioscenter.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratix.ioscenter.App;
import com.dorratix.ioscenter.MainActivity;
import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.SplashActivity;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.databinding.FragmentMainControlBinding;
import com.dorratix.ioscenter.widgets.Logger;
import com.dorratix.ioscenter.widgets.ScreenshotCallback;
import com.dorratix.ioscenter.widgets.Screenshotter;

import java.util.Locale;

/**
 * Main fragment
 */

public class MainControlFragment extends Fragment {
    /**
     * Requested together in onCreate, before any view exists, under the REQUEST_PERMISSION code.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NOTIFICATION_POLICY,
            Manifest.permission.MODIFY_PHONE_STATE};
    /**
     * Preference key that isAppFirstTimeLaunch reads and then sets to false.
     */
    public static final String IS_APP_FIRST_TIME_LAUNCH = "is_app_first_time_launch";
    public static final String ENABLE_SERVICE = "enable_service";
    /**
     * Preference key for the chosen language code ("en" or "vi"). setLangRecreate writes it;
     * onCreateView, the language dialog and loadLocale read it.
     */
    public static String Local_KeyValue = "local_key_value";
    /**
     * Request code passed with PERMISSIONS and compared in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION = 111;
    /**
     * Request code sent with the screen-capture intent; onActivityResult checks only the result
     * code, not this value.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1;
    private boolean isEnable = false;
    /**
     * Binding for the inflated layout, assigned in onCreateView. loadDefault and
     * MainHandleEvent.switchVibrate use it, so they run only after the view exists.
     */
    FragmentMainControlBinding mBiding;
    /**
     * These four buttons are reassigned each time the background dialog is built; the dialog's
     * listener reads rbScreenBackground.
     */
    private RadioButton rbTransparent;
    private RadioButton rbCurrentBackground;
    private RadioButton rbDefaultBackground;
    private RadioButton rbScreenBackground;
    private TextView tvLang;
    private CoordinatorLayout coordinator;
    private Fragment mFragment;
    /**
     * Static, so the last locale chosen through setLangRecreate is shared by every instance of
     * this fragment.
     */
    private static Locale myLocale;
    private SwitchCompat witchButton;
    private Toolbar toolbar;
    private ActionMenuView amvMenu;
    /**
     * Kept as a field so the dialog's own Cancel and OK listeners can close it.
     */
    private Dialog dialogCapture;
    /**
     * Kept as a field so a language row can close it before the activity is recreated.
     */
    private AlertDialog dialogLanguage;

    /**
     * Set in onCreateOptionsMenu. It stays null if the share item has no provider, so
     * setShareIntent checks for null.
     */
    private ShareActionProvider mShareActionProvider;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBiding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_control, container, false);
        // The layout's click bindings call methods on this handler object.
        mBiding.setViewClick(new MainHandleEvent());
        mBiding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });
        // Restores the saved vibrate state; MainHandleEvent.switchVibrate saves each change.
        mBiding.switchVibrate.setChecked(StorageManager.getInstance(getContext()).isVibrate());

        View view = mBiding.getRoot();
        // The value is null until a language has been picked, and then the label keeps its layout
        // text.
        String lang = StorageManager.getInstance(getContext()).getString(Local_KeyValue);
        tvLang = view.findViewById(R.id.tvLang);
        if (lang != null) {
            // Any stored code other than "vi", such as "en", shows "English".
            if (lang.equals("vi")) {
                tvLang.setText("Vietnam");
            } else {
                tvLang.setText("English");
            }
        }

        coordinator = view.findViewById(R.id.coordinator);

        // Makes the root focusable and requests focus, so its key listener receives the Back key.
        backPress(view);

        witchButton = view.findViewById(R.id.witchButton);
        toolbar = view.findViewById(R.id.toolbar);

        mBiding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "clicked FloatingButton", Toast.LENGTH_SHORT).show();
            }
        });

        witchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Logger.i("ischeck " + checked);
                // Saves the new state before acting on it, so the stored flag always matches the
                // switch position.
                StorageManager.getInstance(getContext()).saveServiceStatus(checked);
                // On switch-on the service is started and then bound; on switch-off it is unbound
                // first and then stopped.
                if (checked) {
                    Logger.i("start service");
                    ((MainActivity) getActivity()).doStartService();
                    ((MainActivity) getActivity()).doBindService();
                } else {
                    Logger.i("stop service " + ((MainActivity) getActivity()).mService);

                    ((MainActivity) getActivity()).doUnbindService();
                    ((MainActivity) getActivity()).doStopServie();
                }
            }

        });
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(null);
        // Runs after the switch listener is attached. Restoring a stored "on" state changes the
        // switch from off to on, which fires the listener and calls start and bind on the
        // activity.
        loadDefault();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of the fragment, with the activity as the requester.
        ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, REQUEST_PERMISSION);
        // Runs before onCreateView, so the strings inflated afterwards use the stored language.
        loadLocale();

        // Without this flag the fragment's onCreateOptionsMenu would not be called, and no share
        // item would appear.
        setHasOptionsMenu(true);
    }

    private void loadDefault() {
        // Sets the service switch from the stored flag. It is the same switch as witchButton,
        // bound by its view id.
        mBiding.witchButton.setChecked(StorageManager.getInstance(getContext()).isServiceEnable());
    }

    /**
     * Returns true the first time StorageManager reports the key as first-open. It then stores
     * false under the key, so every later call returns false. Calling it therefore uses up the
     * flag.
     */
    public boolean isAppFirstTimeLaunch() {
        if (StorageManager.getInstance(getContext()).isFirstOpenApp(IS_APP_FIRST_TIME_LAUNCH)) {
            StorageManager.getInstance(getContext()).setBoolean(IS_APP_FIRST_TIME_LAUNCH, false);
            return true;
        }
        return false;
    }


    private void showDialogChangedLanguage() {

        // Dialog with one row per language. The rows, not the radio buttons, carry the click
        // handlers.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.language);

        LayoutInflater li = getLayoutInflater();

        View view = li.inflate(R.layout.dialog_language, null, false);
        RelativeLayout rlEnglish = view.findViewById(R.id.rlEnglish);
        RelativeLayout rlVietnam = view.findViewById(R.id.rlVietnam);
        final RadioButton rbEnglish = view.findViewById(R.id.rbEnglish);
        final RadioButton rbVietnam = view.findViewById(R.id.rbVietnam);

        builder.setView(view);
        builder.setCancelable(true);

        // Pre-checks the saved language. With nothing saved, neither button is checked.
        String lang = StorageManager.getInstance(getContext()).getString(Local_KeyValue);
        if (lang != null) {
            if (lang.equals("vi")) {
                rbEnglish.setChecked(false);
                rbVietnam.setChecked(true);
            } else {
                rbVietnam.setChecked(false);
                rbEnglish.setChecked(true);
            }
        }

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Cancel only closes the dialog; the stored language is left unchanged.
                dialogInterface.cancel();
            }
        });

        rlEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogLanguage.dismiss();
                // setLangRecreate saves "en", updates the resource configuration and recreates the
                // activity. SplashActivity is then started in a new task that replaces the old one.
                setLangRecreate("en");// to change the language
                Intent intent = new Intent(getContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
            }
        });

        rlVietnam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same sequence as the English row, with code "vi".
                dialogLanguage.dismiss();
                setLangRecreate("vi");// to change the language
                Intent intent = new Intent(getContext(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
            }
        });


        dialogLanguage = builder.create();
        dialogLanguage.show();

    }


    private void showDialogChangedBackground() {

        // Untitled dialog; the chosen background is stored under the key "value" as the string
        // resource id of its label, which stays the same in every language.
        final Dialog dialogBackground = new Dialog(getContext());
        dialogBackground.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBackground.setContentView(R.layout.dialog_background);
        dialogBackground.setTitle(R.string.background);
        RadioGroup rgBackground = dialogBackground.findViewById(R.id.rgBackground);
        rbTransparent = dialogBackground.findViewById(R.id.rbTransparent);
        rbCurrentBackground = dialogBackground.findViewById(R.id.rbCurrent);
        rbDefaultBackground = dialogBackground.findViewById(R.id.rbDefault);
        rbScreenBackground = dialogBackground.findViewById(R.id.rbScreenBlur);
        TextView tvCancel = dialogBackground.findViewById(R.id.tvCancel);

        // The first-launch call stores the default background's label id and uses up the flag.
        if (isAppFirstTimeLaunch()) {
            StorageManager.getInstance(getContext()).setString("value", String.valueOf(R.string.default_background));
        } else {
            String value = StorageManager.getInstance(getContext()).getString("value");
            if (value != null) {
                // The stored value is a label's resource id, so it is matched against each
                // option's id.
                if (value.equals(String.valueOf(R.string.default_background))) {
                    rbDefaultBackground.setChecked(true);
                    rbCurrentBackground.setChecked(false);
                    rbScreenBackground.setChecked(false);
                    rbTransparent.setChecked(false);
                } else if (value.equals(String.valueOf(R.string.transparent))) {
                    rbDefaultBackground.setChecked(false);
                    rbCurrentBackground.setChecked(false);
                    rbScreenBackground.setChecked(false);
                    rbTransparent.setChecked(true);
                } else if (value.equals(String.valueOf(R.string.current_wallpaper))) {
                    rbDefaultBackground.setChecked(false);
                    rbCurrentBackground.setChecked(true);
                    rbScreenBackground.setChecked(false);
                    rbTransparent.setChecked(false);
                } else if (value.equals(String.valueOf(R.string.screen_blur_behind))) {
                    rbDefaultBackground.setChecked(false);
                    rbCurrentBackground.setChecked(false);
                    rbScreenBackground.setChecked(true);
                    rbTransparent.setChecked(false);
                }
            } else {
                StorageManager.getInstance(getContext()).setString("value", String.valueOf(R.string.default_background));
                rbDefaultBackground.setChecked(true);
                rbCurrentBackground.setChecked(false);
                rbScreenBackground.setChecked(false);
                rbTransparent.setChecked(false);
            }
        }


            // Attached after the pre-checking above, so setting the initial button does not save
            // anything.
            rgBackground.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbDefault:

                            StorageManager.getInstance(getContext()).setString("value", String.valueOf(R.string.default_background));
                            break;

                        case R.id.rbTransparent:
                            StorageManager.getInstance(getContext()).setString("value", String.valueOf(R.string.transparent));
                            break;

                        case R.id.rbCurrent:
                            StorageManager.getInstance(getContext()).setString("value", String.valueOf(R.string.current_wallpaper));
                            break;

                        // The blur option saves no value here; it opens the capture-permission
                        // dialog and closes this one.
                        case R.id.rbScreenBlur:
                            if (rbScreenBackground.isChecked()) {
                                showDialogGrantPermission();
                            }
                            dialogBackground.cancel();
                            break;
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the dialog without changing the stored background.
                    dialogBackground.dismiss();
                }
            });

            dialogBackground.show();
    }

    private void showDialogGrantPermission() {
        // Confirm dialog shown before asking the system for screen-capture consent.
        dialogCapture = new Dialog(getContext());
        dialogCapture.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCapture.setContentView(R.layout.dialog_capturing);

        TextView tvCancel = dialogCapture.findViewById(R.id.tvCancel);
        TextView tvOK = dialogCapture.findViewById(R.id.tvOk);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCapture.cancel();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the consent screen opens, so it does not stay over
                // the activity.
                dialogCapture.cancel();
                takeScreenshot();
            }
        });
        dialogCapture.show();
    }

    /**
     * Changes the app's language at runtime. For "vi" it builds Locale("vi"), saves "vi" under
     * Local_KeyValue, makes it the JVM default and writes it into the activity's configuration
     * object.
     */
    public void setLangRecreate(String lang) {

        Resources res = getActivity().getResources();

        Configuration conf = res.getConfiguration();

        myLocale = new Locale(lang);

        StorageManager.getInstance(getContext()).setString(Local_KeyValue, lang);
        Locale.setDefault(myLocale);
        conf.locale = myLocale;

        // Pushes the changed configuration into the resources, so later resource lookups use the
        // new locale.
        res.updateConfiguration(conf, res.getDisplayMetrics());
        // Recreating the activity inflates its views again with strings in the new language.
        getActivity().recreate();
    }

    /**
     * Applies the stored language at startup. It changes the configuration only when a code is
     * stored and differs from the current one. For example, stored "vi" with current "en" switches
     * to Vietnamese, while stored "en" with current "en" does nothing.
     */
    public void loadLocale() {

        Configuration config = getActivity().getResources().getConfiguration();

        String lang = StorageManager.getInstance(getContext()).getString(Local_KeyValue);

        if (lang != null && !config.locale.getLanguage().equals(lang)){

            Locale locale = new Locale(lang);

            Locale.setDefault(locale);

            config.locale = locale;

            getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        }

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the toolbar menu and connects its share item to a plain-text send intent.
        inflater.inflate(R.menu.toolbar_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_item_share);
        // The provider comes from the menu item and may be absent; setShareIntent handles null.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuItem);
        setShareIntent(createShareIntent());
        super.onCreateOptionsMenu(menu, inflater);

    }

    /** Hands the share intent to the share action provider, if there is one. */
    private void setShareIntent(Intent shareIntent) {
        if (mShareActionProvider != null) mShareActionProvider.setShareIntent(shareIntent);
    }

    /** Returns a plain text sharing intent with the app link. */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // MIME type "text/plain", so share targets receive only the fixed text placed in
        // EXTRA_TEXT.
        shareIntent.setType("text/plain");

        final String intentData = "http://share-app.example";

        shareIntent.putExtra(Intent.EXTRA_TEXT,intentData);

        return shareIntent;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back-key handling for the root view. It is active only while the view holds focus.
     */
    void backPress(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When App.backStopActivityMain is true, Back finishes the activity and the event
                // is consumed. Otherwise false lets the normal Back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (App.backStopActivityMain) {
                        getActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void takeScreenshot() {
        // Asks the system for screen-capture consent. The user's answer arrives in
        // onActivityResult.
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getActivity()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(),
                REQUEST_MEDIA_PROJECTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Anything other than RESULT_OK, such as the user declining, does nothing.
        if (resultCode == Activity.RESULT_OK) {

            // The full display size in pixels becomes the capture size passed to Screenshotter.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            Screenshotter
                    .getInstance()
                    .setSize(metrics.widthPixels, metrics.heightPixels)
                    .takeScreenshot(getContext(), resultCode, data, new ScreenshotCallback() {
                        // Runs when Screenshotter delivers the captured bitmap; it logs the event
                        // and shows a toast.
                        @Override
                        public void onScreenshot(Bitmap bitmap) {
                            Log.d("MainControlFragment", "onScreenshot called");
                            Toast.makeText(getContext(), "Screenshot Captured!", Toast.LENGTH_SHORT).show();
                        }
                    });

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                if (grantResults.length > 0) {
                    int writeStorage = grantResults[0];
                }
                break;
        }
    }

    /**
     * Click handler set on the binding in onCreateView. Each method takes the clicked View, as the
     * layout's bindings require. Size, color and position all open SizeColorPositionFragment
     * through the host MainActivity.
     */
    public class MainHandleEvent {
        public void onSizeClick(View view) {
            Logger.i("onSizeClick");
            ((MainActivity) getActivity()).onChangeFragment(new SizeColorPositionFragment());
        }

        public void onColorClick(View view) {
            Logger.i("color click");
            ((MainActivity) getActivity()).onChangeFragment(new SizeColorPositionFragment());
        }

        public void onPositionClick(View view) {
            Logger.i("position click");
            ((MainActivity) getActivity()).onChangeFragment(new SizeColorPositionFragment());
        }

        /**
         * The background and language handlers open dialogs instead of changing fragments.
         */
        public void onBackgroundClick(View view) {
            showDialogChangedBackground();
        }

        public void onMusicControlClick(View view) {
            Logger.i("music click");
            ((MainActivity) getActivity()).onChangeFragment(new MusicControlFragment());
        }

        public void onCustomizeControlClick(View view) {
            Logger.i("customize click");
            ((MainActivity) getActivity()).onChangeFragment(new CustomizeFragment());
        }

        public void onLanguageClick(View view) {
            showDialogChangedLanguage();
        }

        /**
         * Reads the switch after it toggles, so the saved value is the new state.
         */
        public void switchVibrate(View view) {
            Logger.i("vibrate click " + mBiding.switchVibrate.isChecked());
            StorageManager.getInstance(getContext()).saveVibarteStatus(mBiding.switchVibrate.isChecked());
        }

        public void switchModeClick(View view) {
        }
    }
}
