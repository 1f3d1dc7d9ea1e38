/*
 * Launches MainActivity against a local test backend and waits until the Me page shows the store
 * name and image. It then prints every text on screen and saves a PNG of the window under target.
 * Finally it stops the backend and checks the loaded profile: the expected texts, the order
 * badges, the message dot, the gold icon and the eight grid entries.
 */
package com.example.zzproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.ShopBackend;

import com.example.zzproduct.ui.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the backend stand-in on loopback, the launcher activity until the Me
 * page has loaded; prints the screen's texts and writes target/me-page.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsTheMePageFromTheBackend() throws Exception {
        ShopBackend backend = TestSupport.backend(null);
        // setup moves the activity through create, start and resume before the waits begin.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_nick_name);
        ImageView avatar = activity.findViewById(R.id.iv_header);
        TestSupport.waitFor("the store's name", () -> "好家居旗舰店".contentEquals(name.getText()));
        TestSupport.waitFor("the store's image", () -> avatar.getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        String texts = TestSupport.texts(screen);
        System.out.println("---- the Me page ----\n" + texts);
        // Drawing the decor view into a real bitmap relies on the native graphics mode set on the
        // class.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/me-page.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The backend is stopped before the assertions, so a failed assertion leaves no backend
        // running.
        backend.stop();
        // the profile, counted from stubs/backend/store.json
        for (String shown : new String[]{"好家居旗舰店", "金牌会员", "会员将于2027-06-30到期", "会员中心", "我的储值金",
                "业务员中心", "采购单", "分享店主助手", "佣金设置", "分销中心"}) {
            // The trailing newline means each entry matches only where it ends a line of the dump.
            assertTrue(shown, texts.contains(shown + "\n"));
        }
        assertEquals("2", text(activity, R.id.tv_waitPayOrderCount));
        assertEquals("1", text(activity, R.id.tv_waitDeliveryOrderCount));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_waitReceiveOrderCount).getVisibility());
        assertEquals("3", text(activity, R.id.tv_completeOrderCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_msg_round_red).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_icon_gold).getVisibility());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.rv_my_shop)).getAdapter().getItemCount());
    }

    private static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null for a hidden view, so a count that should be shown fails its assertEquals.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }
}
