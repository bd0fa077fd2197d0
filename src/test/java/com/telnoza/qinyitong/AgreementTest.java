package com.telnoza.qinyitong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telnoza.qinyitong.activity.CommingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The first launch's agreement notice, drawn with real text measuring: it shows whole, and
 * declining it closes the app. It needs no backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgreementTest {

    /** Asserts that each text under the view shows whole in its box. */
    private static void textsFit(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            assertTrue(text.getText() + " is cut off",
                    text.getLayout().getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textsFit(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void firstLaunchShowsTheWholeNoticeAndDecliningClosesTheApp() {
        CommingActivity activity = Robolectric.buildActivity(CommingActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommingActivity");
        assertNotNull(dialog);
        textsFit(dialog.getDialog().getWindow().getDecorView());
        dialog.getDialog().findViewById(R.id.dialog_xieyi_noagree).performClick();
        assertTrue(activity.isFinishing());
    }
}
