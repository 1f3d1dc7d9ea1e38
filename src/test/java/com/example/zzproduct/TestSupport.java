/*
 * Shared helpers for the Robolectric tests. backend() starts a ShopBackend on a free port over
 * store.json, or over an edited copy, and points RxHttp at it. waitFor polls a condition while
 * running the main looper. texts flattens the visible text under a view.
 */
package com.example.zzproduct;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ShopBackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import rxhttp.wrapper.param.RxHttp;

/** Starts the backend stand-in for a test and lets the main looper run. */
final class TestSupport {

    /**
     * The path is relative to the working directory, so the tests must run from the project root.
     */
    static final File STORE = new File("stubs/backend/store.json");

    /** The stand-in on a free port serving store.json, changed by edit when one is given. */
    static ShopBackend backend(Consumer<JsonObject> edit) throws IOException {
        File data = STORE;
        if (edit != null) {
            JsonObject store = new Gson().fromJson(new String(Files.readAllBytes(STORE.toPath()), StandardCharsets.UTF_8), JsonObject.class);
            edit.accept(store);
            // The copy sits beside store.json because ShopBackend serves /img/ files from the data
            // file's parent folder; the nanoTime suffix keeps copies from different tests apart,
            // and deleteOnExit removes them when the JVM exits.
            data = new File(STORE.getParentFile(), "test-" + System.nanoTime() + ".json");
            data.deleteOnExit();
            Files.write(data.toPath(), new Gson().toJson(store).getBytes(StandardCharsets.UTF_8));
        }
        // Port 0 lets the OS choose a free port; getPort reads back the one actually bound.
        ShopBackend backend = new ShopBackend(0, data);
        // The base URL is global to RxHttp, so the most recently started backend receives all
        // later requests.
        RxHttp.setBaseUrl("http://127.0.0.1:" + backend.getPort());
        return backend;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // The 15-second deadline is checked each round. Idling the main looper runs callbacks
        // posted from network threads, and the 10 ms sleep gives those threads time before the
        // next check.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of the visible views under view, one a line. */
    static String texts(View view) {
        // A hidden view hides its whole subtree. Empty TextViews add nothing, and leaves that are
        // neither TextView nor ViewGroup add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
