/*
 * Screen that shows the review left on one order: the customer's name, phone and address, order
 * code and times, the rating, the comment text, its pictures, a reply and the reward state.
 * initData creates a CommentDetailPresenter with the navigator and this view, then passes it the
 * launch intent. After that the presenter fills the screen through the CommentDetailView
 * callbacks, each of which writes straight into bound views. Taps on the service cell, the reward
 * row and the copy control are forwarded to the presenter. The title's right icon opens online
 * service.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.presenter.CommentDetailPresenter;
import com.zallalio.ayb.presenter.adapter.CommentPicAdapter;
import com.zallalio.ayb.view.CommentDetailView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.SGridView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity implements CommentDetailView {

    @Bind(R.id.txtName)
    TextView txtName;
    @Bind(R.id.txtPhone)
    TextView txtPhone;
    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.txtOrderCode)
    TextView txtOrderCode;
    @Bind(R.id.txtOrderTime)
    TextView txtOrderTime;
    @Bind(R.id.txtServiceTime)
    TextView txtServiceTime;
    @Bind(R.id.txtServiceHero)
    TextView txtServiceHero;


    @Bind(R.id.txtCommentTime)
    TextView txtCommentTime;
    @Bind(R.id.txtGrade)
    TextView txtGrade;
    @Bind(R.id.txtCommentContent)
    TextView txtCommentContent;
    @Bind(R.id.sgvCommentPic)
    SGridView sgvCommentPic;
    @Bind(R.id.txtCommentAnswer)
    TextView txtCommentAnswer;

    @Bind(R.id.llCommentAnswer)
    LinearLayout llCommentAnswer;
    @Bind(R.id.llCommentModule)
    LinearLayout llCommentModule;

    @Bind(R.id.cvSvcName)
    CellView cvSvcName;

    /**
     * Created in initData; every click handler below dereferences it, so it must exist before any
     * tap is handled.
     */
    CommentDetailPresenter presenter;

    @Bind(R.id.txtRewardTitle)
    TextView txtRewardTitle;
    @Bind(R.id.txtReward)
    TextView txtReward;
    @Bind(R.id.llReward)
    LinearLayout llReward;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText(ResourceUtils.getString(R.string.title_activity_comment_detail));
        // The right title icon set here is the one onTitleRightIconClick responds to.
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        presenter = new CommentDetailPresenter(getNavigator(), this);
        // The presenter reads what it needs from the launch intent and then calls back into the
        // show* methods.
        presenter.init(getIntent());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void onTitleRightIconClick(View v) {
        super.onTitleRightIconClick(v);
        // After the base handling, the right title icon opens the online service screen.
        getNavigator().showOnlineService();
    }

    @Override
    public void showServiceName(String serviceName) {
        // The cell title shows the service name in the theme colour at 14 sp. The subtitle gets a
        // fixed order-detail label at 12 sp in gray, hinting that the cell can be tapped.
        cvSvcName.getTitle().setText(serviceName);
        cvSvcName.getTitle().setTextColor(ResourceUtils.getColor(R.color.theme_color));
        cvSvcName.getTitle().setTextSize(14);
        cvSvcName.getSubtitle().setTextSize(12);
        cvSvcName.getSubtitle().setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        cvSvcName.getSubtitle().setText(ResourceUtils.getString(R.string.text_order_detail));
    }

    @Override
    public void showUserInfo(String name, String phone, String address) {
        txtName.setText(name);
        txtPhone.setText(phone);
        txtAddress.setText(address);
    }

    @Override
    public void showOrderInfo(String orderCode, String orderTime, String serTime, String serHero) {
        txtOrderCode.setText(orderCode);
        txtOrderTime.setText(orderTime);
        txtServiceTime.setText(serTime);
        txtServiceHero.setText(serHero);
    }

    @Override
    public void showComment(Long commentTime, String grade, String conText, final List<String> picList, String answer) {
        // The whole comment block is made visible only once comment data arrives.
        llCommentModule.setVisibility(View.VISIBLE);
        txtCommentTime.setText(DateUtils.format(commentTime));
        // The raw grade value is shown as the description CommentGrade maps it to, not as the raw
        // value itself.
        String gra = CommentGrade.getDescByGrade(grade);
        txtGrade.setText(gra);
        // Empty or missing comment text shows the placeholder "无" instead of a blank line.
        txtCommentContent.setText(StringUtils.isEmpty(conText) ? "无" : conText);
        // The picture grid is shown and given an adapter only for a non-null, non-empty list;
        // otherwise its visibility is left as the layout set it.
        if (picList != null && picList.size() > 0) {
            sgvCommentPic.setVisibility(View.VISIBLE);
            CommentPicAdapter commentPicAdapter = new CommentPicAdapter(picList);
            sgvCommentPic.setAdapter(commentPicAdapter);
            sgvCommentPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the image viewer with the whole picture list and the tapped index, so
                    // the viewer starts at that picture.
                    getNavigator().showImages((ArrayList) picList, position);
                }
            });
        }
        // The reply area appears only when a non-empty answer exists.
        if (!StringUtils.isEmpty(answer)) {
            llCommentAnswer.setVisibility(View.VISIBLE);
            txtCommentAnswer.setText(answer);
        }
    }

    @OnClick(R.id.txtCopy)
    public void onViewClicked() {
        // Copying the order code is handled entirely by the presenter.
        presenter.CopyOrderID();
    }

    @OnClick(R.id.cvSvcName)
    public void showOrderDetailActivity() {
        presenter.showOrderDetailActivity();
    }

    @OnClick(R.id.llReward)
    public void showRewardActivity() {
        presenter.showRewardActivity();
    }

    @Override
    public void showReward(String reward, boolean isExp) {
        // A reward is shown as given only when its parsed amount is above zero; for example, an
        // amount of 0 or 0.00 leaves the title as the layout set it.
        if (StringUtils.toDouble(reward) > 0) {
            // The amount goes through MoneyUtils.format with the "已打赏%s元" pattern, and txtReward
            // switches to the reward-again text.
            txtRewardTitle.setText(MoneyUtils.format(reward, "已打赏%s元"));
            txtReward.setText(ResourceUtils.getString(R.string.reward_again));
            txtReward.setVisibility(View.VISIBLE);
        }
        // When isExp is false, neither the reward row nor its text responds to taps, even if a
        // positive amount made txtReward visible above.
        if (isExp) {
            txtReward.setVisibility(View.VISIBLE);
        } else {
            txtReward.setClickable(false);
            llReward.setClickable(false);
        }
    }
}
