/*
 * Checks the screen of promoted apps that Back on the main screen leads to, its exit dialog, and
 * when an interstitial ad gets loaded. serveThreeApps writes an apps.json into a temporary folder,
 * serves that folder with PromoServer on a free port, and points Constant.halfUrl at it so the
 * app's requests reach it. stopServer shuts the server down after each test that left one running.
 */
package com.example.aspiration_pc11.videoplayer;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.example.aspiration_pc11.videoplayer.activity.NavigationDrawer;
import com.example.aspiration_pc11.videoplayer.network.AdsClassnewOne;
import com.example.aspiration_pc11.videoplayer.network.PrefrenceADS;
import com.example.aspiration_pc11.videoplayer.network.TradingAppActivity;
import com.example.aspiration_pc11.videoplayer.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.PromoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionTest extends RunOnDevice {
    @Rule
    public TemporaryFolder promoFolder = new TemporaryFolder();
    /**
     * Null when no server is running, either because none was started or because a test stopped
     * it; stopServer checks for this.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Points the app at a promotion stand-in serving three apps whose sort values are 3, 1, 2.
     */
    private void serveThreeApps() throws Exception {
        Files.write(new File(promoFolder.getRoot(), "apps.json").toPath(), ("{\"apps\": ["
                + "{\"title\": \"Three\", \"thumbnail\": \"3.png\", \"package_name\": \"com.example.three\", \"sort\": 3},"
                + "{\"title\": \"One\", \"thumbnail\": \"1.png\", \"package_name\": \"com.example.one\", \"sort\": 1},"
                + "{\"title\": \"Two\", \"thumbnail\": \"2.png\", \"package_name\": \"com.example.two\", \"sort\": 2}]}")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, which is read back from the server's address
        // to build halfUrl with a trailing slash.
        server = PromoServer.start(promoFolder.getRoot(), 0);
        Constant.halfUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * Store details URI the app is expected to open for packageName.
     */
    private static Uri market(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    @Test
    public void backShowsThePromotedAppsInTheirOrderAndTheyOpenTheirStorePage() throws Exception {
        serveThreeApps();
        NavigationDrawer main = launch().get();
        main.onBackPressed();
        TradingAppActivity grid = started(main, TradingAppActivity.class);
        idle();
        RecyclerView apps = grid.findViewById(R.id.recyclerView);
        // Rows are ordered by sort value, One (1), Two (2), Three (3), not by their order in the
        // file.
        assertEquals(Arrays.asList("One", "Two", "Three"), rows(apps, R.id.txtAppTitle));

        // Row 1 is Two, so tapping it opens the store page for com.example.two.
        apps.getChildAt(1).findViewById(R.id.main).performClick();
        Intent store = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(market("com.example.two"), store.getData());
    }

    @Test
    public void theExitDialogRatesContinuesOrClosesTheApp() throws Exception {
        serveThreeApps();
        NavigationDrawer main = launch().get();
        main.onBackPressed();
        TradingAppActivity grid = started(main, TradingAppActivity.class);

        // Rate opens the store page for the app's own package and leaves the grid open.
        grid.findViewById(R.id.btnClose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        assertEquals(market(main.getPackageName()), shadowOf(grid).getNextStartedActivity().getData());
        assertFalse(grid.isFinishing());

        grid.findViewById(R.id.btnClose).performClick();
        // Continue finishes only the grid. A new grid is then taken from main to check closeApp,
        // which must finish both screens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        assertTrue(grid.isFinishing());
        assertFalse(main.isFinishing());

        grid = started(main, TradingAppActivity.class);
        grid.findViewById(R.id.btnClose).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.closeApp).performClick();
        assertTrue(grid.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withTheServerDownBackLeavesTheApp() throws Exception {
        serveThreeApps();
        // Stopped right after setup and set to null so stopServer skips it. With no answer, Back
        // finishes main and starts nothing.
        server.stop(0);
        server = null;
        NavigationDrawer main = launch().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anInterstitialIsLoadedOnlyWhenTheStoredAdTypeIsGoogle() throws Exception {
        NavigationDrawer main = launch().get();
        // mInterstitialAd is static, so it is cleared first to keep an earlier load from passing
        // the check.
        AdsClassnewOne.mInterstitialAd = null;
        // Priority 1 alone, with no type saved, leaves the ad unloaded. Saving Constant.google as
        // the type makes the next ShowADS call load one.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt(Constant.Priority, 1).apply();
        AdsClassnewOne.ShowADS(main);
        assertNull(AdsClassnewOne.mInterstitialAd);

        new PrefrenceADS(main).save_STRING(Constant.type, Constant.google);
        AdsClassnewOne.ShowADS(main);
        assertNotNull(AdsClassnewOne.mInterstitialAd);
    }
}
