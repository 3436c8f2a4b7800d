/*
 * Static helpers shared by the tests. They walk view trees for texts and views, tap items in the
 * latest dialog, and run queued main-thread tasks. They also poll a condition while background
 * threads finish, read the latest toast, follow the activity just started, and reset
 * FileProvider's root cache. waitFor and clickInDialog both rely on idle to run the work the UI
 * posted.
 */
package com.lorsalin.wordphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests read off a screen and do on it, as a person would. */
final class Screens {

    /** The texts on the screen, depth first, leaving out hidden views. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            // The loop condition rechecks the type, so a plain view adds no children.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Searches depth first, checking a view before its children. Returns the first view of type
     * whose text equals text, or the first of that type when text is null, else null.
     * contentEquals compares styled text by its characters.
     */
    static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || view instanceof TextView
                && text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If no view in the dialog shows text, find returns null and the click throws
        // NullPointerException.
        find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
        idle();
    }

    static void idle() {
        // Runs the main-thread tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so one that already holds returns at once. Otherwise the
        // test fails after ten seconds. Each round runs main-thread tasks, such as an HttpUtils
        // callback, then sleeps 20 ms to let background threads progress.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    /** FileProvider keeps an authority's roots for the process, and each test has storage folders of its own. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // A private static field of androidx FileProvider, reached by reflection. If it were
        // renamed, this would throw NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static String toast() {
        // Null when no toast has shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that activity started last, created and shown. */
    static <A extends Activity> A next(Activity activity, Class<A> type) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start.
        // Nothing started gives NullPointerException, and a different activity gives an
        // AssertionError naming it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
