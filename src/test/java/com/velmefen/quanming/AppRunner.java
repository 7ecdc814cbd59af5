package com.velmefen.quanming;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * README's start command, doing the host's part only: starts the replacement server, launches
 * SplashActivity under Robolectric, accepts the consent dialog, waits for MainActivity and prints
 * what its screen shows.
 */
public class AppRunner extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        StringBuilder screen = new StringBuilder("== " + main.getClass().getSimpleName() + " ==\n");
        print(main.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /** One line per shown text: an empty input shows its hint in angle brackets, a selected tab a star. */
    private static void print(View view, StringBuilder screen) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.length() > 0 ? text.getText().toString() : "<" + text.getHint() + ">";
            if (text.length() > 0 || text.getHint() != null) {
                screen.append(shown).append(view.isSelected() ? " *" : "").append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
