/*
 * Comments a finished order through the Mine tab's comment center, on a tall 2400dp screen. The
 * seeded order with status 40 is listed as waiting for a comment, the comment screen takes a grade
 * and some text, and the server's copy of the order is read back to check them. Declining the tip
 * popup closes the comment screen. The center then counts the order as commented, and its detail
 * shows the text and the grade with a tip link.
 */
package com.zallalio.ayb.view.activity.order;

import static com.zallalio.ayb.view.activity.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.SubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A finished order commented from the Mine tab's comment center, then shown there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderCommentJobTest {

    /**
     * JUnit builds a new instance for each test, so each test calls phone() once and uses that
     * value for all its seeds and sign-ins.
     */
    private final String phone = OrderScreens.phone();

    @Test
    public void aFinishedOrderIsCommentedAndItsCommentShown() throws Exception {
        String id = order(phone, "ORDER_OC", "40");
        SubjectActivity subject = mineTab(phone);
        Screens.press(subject.findViewById(R.id.txtComment));
        CommentCenterActivity center = next(CommentCenterActivity.class);
        View screen = center.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(screen, "待评价(1)") && shows(screen, "去评价"), 10));
        // An order still to comment has no comment time row.
        View row = (View) find(screen, "去评价").getParent();
        assertFalse(row.findViewById(R.id.txtCommentTime).isShown());

        click(screen, "去评价");
        OrderCommentActivity comment = next(OrderCommentActivity.class);
        assertTrue(Screens.waitFor(() -> shows(comment.findViewById(R.id.txtOrderCode), id), 10));
        // Two grades are tapped in turn; the later one, good, is what the server keeps as grade 1
        // and what the detail shows.
        tap(comment.findViewById(R.id.btnGeneral));
        tap(comment.findViewById(R.id.btnGood));
        ((EditText) comment.findViewById(R.id.etContent)).setText("阿姨很细心");
        tap(comment.findViewById(R.id.submit));

        // A good comment: the server keeps it, and the popup offers a tip.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去打赏"), 10));
        // The comment is read from the server's order under orderOC, not from the screen.
        JsonObject kept = serverOrder(phone, id).getAsJsonObject("orderOC").getAsJsonObject("comment");
        assertEquals("1", kept.get("grade").getAsString());
        assertEquals("阿姨很细心", kept.get("content").getAsString());
        Dialog popup = ShadowDialog.getLatestDialog();
        // Declining the tip is what closes the comment screen.
        click(popup.getWindow().getDecorView(), "下次吧");
        assertTrue(Screens.waitFor(comment::isFinishing, 5));

        // The comment center now lists it as commented, and shows the comment.
        assertTrue(Screens.waitFor(() -> shows(screen, "已评价(1)"), 10));
        // The click is scoped to the status tab bar rather than the whole screen.
        click(center.findViewById(R.id.tabCommentStatus), "已评价");
        assertTrue(Screens.waitFor(() -> shows(screen, "查看评价"), 10));
        click(screen, "查看评价");
        CommentDetailActivity detail = next(CommentDetailActivity.class);
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.txtCommentContent), "阿姨很细心"), 10));
        assertEquals("好评", ((android.widget.TextView) detail.findViewById(R.id.txtGrade)).getText().toString());

        // A good comment's detail offers a tip.
        click(detail.getWindow().getDecorView(), "去打赏");
        next(RewardActivity.class);
    }
}
