package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 54: the VIP tab shows the city's member banners and recharge levels; a banner opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PayVipTabTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theVipTabShowsTheBannersAndLevels() throws Exception {
        String page = "https://m.app.example/vip/" + newPhone();
        admin("POST", "ads", form("pos", "vip_banner", "title", "会员日", "url", page, "city", "beijing", "order", "1"));
        admin("POST", "ads", form("pos", "vip_banner", "title", "充值季", "url", page + "/2", "city", "beijing", "order", "2"));
        SubjectActivity subject = signIn(newPhone());
        subject.findViewById(R.id.tb_vip).performClick();
        assertTrue(texts(subject), Screens.waitFor(() -> {
            ListView levels = subject.findViewById(R.id.lv_vip_recharge);
            return levels != null && levels.getAdapter() != null && levels.getAdapter().getCount() == 3
                    && subject.findViewById(R.id.iv_banner_default).getVisibility() != android.view.View.VISIBLE;
        }, 10));
        assertTrue(texts(subject), shows(subject, "充500元送50元") && shows(subject, "充2000元"));

        drain();
        first(subject.findViewById(R.id.cb_vip), ImageView.class).performClick();
        WebActivity web = next(subject, WebActivity.class);
        // The city's first member banner (banners of earlier runs stay while the server runs).
        assertTrue(web.getIntent().getStringExtra("url"), web.getIntent().getStringExtra("url").startsWith("https://m.app.example/vip/"));
    }
}
