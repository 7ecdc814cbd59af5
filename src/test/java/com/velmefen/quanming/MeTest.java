/*
 * Robolectric tests of the third tab and of saved names: the tab's rows open the privacy and
 * service pages and a version dialog; names saved from the analysis list reappear after a restart
 * and can be unsaved; and Tools is driven directly. Saved names are shared by the list screens,
 * the save screen and Tools, and entries are matched by a name's id.
 */
package com.velmefen.quanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmefen.afujiaad.WebViewActivity;
import com.velmefen.quanming.model.NameModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class MeTest extends AppTestBase {

    @Test
    public void meRowsOpenThePagesAndTheAboutDialog() throws Exception {
        MainActivity main = launch();
        // Tab 2 holds the ll_privacy, ll_service and ll_about rows clicked below.
        tab(main, 2);
        click(main, R.id.ll_privacy);
        WebViewActivity privacy = next(main, WebViewActivity.class);
        assertEquals("https://app.example/index.php//Index/privacy",
                shadowOf(find(privacy.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // The service page is checked only through the "URL" extra of the started Intent, not by
        // launching it as the privacy page is.
        click(main, R.id.ll_service);
        assertEquals("https://app.example/index.php//Index/service", shadowOf(main).getNextStartedActivity().getStringExtra("URL"));

        click(main, R.id.ll_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("版本：1.0.15", ((TextView) about.findViewById(R.id.dialog_message)).getText().toString());
        click(about, R.id.dialog_posi_btn);
        assertFalse(about.isShowing());
    }

    @Test
    public void savedNamesOutliveARestartAndUnsavingRemovesTheRow() throws Exception {
        DetialActivity detial = openAnalysis(launch(), "王", "", R.id.rb_wman);
        tab(detial, 1);
        ListView names = detial.findViewById(R.id.fragment_lv);
        waitFor(() -> names.getAdapter().getCount() == 11);
        // idleFor(100) gives the list time to attach its row views before getChildAt reads rows 0
        // and 1.
        idleFor(100);
        names.getChildAt(0).findViewById(R.id.iv_save).performClick();
        names.getChildAt(1).findViewById(R.id.iv_save).performClick();

        // a later start of the app
        restartWithConsent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SplashActivity waits about a second before starting MainActivity (see StartTest), so
        // this idle comes before next.
        idleFor(1000);
        MainActivity main = next(splash, MainActivity.class);
        tab(main, 2);
        click(main, R.id.ll_mysave);
        SaveActivity save = next(main, SaveActivity.class);
        ListView list = save.findViewById(R.id.lv_save);
        // Two rows show that both saves survived the restart. Unsaving row 0 drops it from the
        // adapter and from Tools.getName, so the list and storage stay in step.
        assertEquals(2, list.getAdapter().getCount());
        idleFor(100);
        list.getChildAt(0).findViewById(R.id.iv_save).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, Tools.getName(save).size());
    }

    /**
     * Builds a name that carries only an id, which is all Tools needs here to match saved entries.
     */
    private static NameModel.Fullnamearr name(long id) {
        NameModel.Fullnamearr name = new NameModel.Fullnamearr();
        name.id = id;
        return name;
    }

    @Test
    public void toolsKeepSavedNamesByIdAndMarkThemInAList() {
        assertTrue(Tools.getName(app()).isEmpty());
        Tools.saveName(app(), name(1));
        Tools.saveName(app(), name(2));
        // name(1) is a fresh object, yet deleting it removes the saved entry with id 1, so
        // deletion matches by id, not by object identity.
        Tools.deleteName(app(), name(1));
        List<NameModel.Fullnamearr> saved = Tools.getName(app());
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).id);

        List<NameModel.Fullnamearr> page = Arrays.asList(name(1), name(2));
        // checkName sets isSave in place on each item of the given list: false for id 1, which was
        // deleted, and true for id 2, which is still saved.
        Tools.checkName(app(), page);
        assertFalse(page.get(0).isSave);
        assertTrue(page.get(1).isSave);
    }
}
